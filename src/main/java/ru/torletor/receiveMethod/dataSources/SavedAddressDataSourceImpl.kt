/*
 * Keeps the platform's saved addresses in memory, loaded once from AddressUtils. saveAddresses
 * publishes the converted list to the injected shared flow, then replaces the cached list.
 */
package ru.torletor.receiveMethod.dataSources

import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.lorrator.core.AddressUtils
import ru.lorrator.entity.pojo.UserAddress
import com.torletor.platform.useraddress.data.UserAddress as PlatformUserAddress

class SavedAddressDataSourceImpl(
    addressUtils: AddressUtils,
    private val savedUserAddressFlow: MutableSharedFlow<List<UserAddress>>
) : SavedAddressDataSource {

    /**
     * Null AddressUtils addresses give an empty list. Only saveAddresses replaces this snapshot
     * later.
     */
    private var savedAddresses: List<PlatformUserAddress> =
        addressUtils.addresses?.let { SavedAddressMapper().mapToUserAddresses(it) }.orEmpty()

    override suspend fun getAddresses(): List<PlatformUserAddress> {
        return savedAddresses
    }

    override suspend fun saveAddresses(list: List<PlatformUserAddress>) {
        // The cached list is replaced only after emit returns. While emit is suspended,
        // getAddresses still returns the previous list.
        savedUserAddressFlow.emit(
            SavedAddressMapper().mapToUserAddressesLO(list)
        )
        savedAddresses = list
    }
}
