/*
 * Records a chosen platform address. It emits the address to a private shared flow, then publishes
 * its local-model conversion to the injected state flow.
 */
package ru.torletor.receiveMethod.dataSources

import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.lorrator.entity.pojo.UserAddress
import com.torletor.platform.useraddress.data.UserAddress as PlatformUserAddress

class SelectedAddressDataSourceImpl(
    private val selectedUserAddressFlow: MutableStateFlow<UserAddress?>
) : SelectedAddressDataSource {

    private var userAddress: MutableSharedFlow<PlatformUserAddress> = MutableSharedFlow()

    override suspend fun addressHadBeenSelected(address: PlatformUserAddress) {
        userAddress.emit(address)
        // A StateFlow keeps only the latest value. It skips an emission equal to the current one.
        selectedUserAddressFlow.emit(SavedAddressMapper().mapToUserAddress(address))
    }
}
