/*
 * Builds user-address requests as JSON strings and passes them to the network interface, switching
 * to the IO dispatcher for every call. Each request pairs a header from RestHeaderFactory, named
 * by an operation string, with a body DTO, and one shared Gson instance serializes the pair.
 * Setting an address also informs the selected-address data source once the request returns.
 * Searching converts the returned address DTOs to domain objects.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource
import com.torletor.platform.receivemethod.dto.modify.UserAddressModifyRequestDto
import com.torletor.platform.receivemethod.dto.search.UserAddressSearchRequestDto
import com.torletor.platform.receivemethod.dto.select.UserAddressSelectedSetRequestDto
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.useraddress.data.dto.toDomain
import com.torletor.platform.useraddress.data.dto.toDto
import kotlinx.coroutines.withContext

class CoreAddressRepositoryImpl(
    private val netInterface: CoreReceiveMethodNetInterface,
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig
) : CoreAddressRepository {

    /**
     * Created once per repository and reused by all three methods.
     */
    private val gson = Gson()

    override suspend fun modifyUserAddress(address: UserAddress) {
        withContext(dispatchers.io) {
            // The network call's return value is not read, so the method only completes or throws.
            netInterface.modifyUserAddress(
                requestBody = gson.toJson(
                    UserAddressModifyRequestDto(
                        RestHeaderFactory.buildRestHeader(
                            "userAddressModify",
                            netClientConfig = netClientConfig
                        ),
                        body = UserAddressModifyRequestDto.BodyDto(
                            userAddress = address.toDto()
                        )
                    )
                )
            )
        }
    }

    override suspend fun setUserAddress(address: UserAddress, zoneType: String?) {
        withContext(dispatchers.io) {
            // If the address id is null, requireNotNull throws IllegalArgumentException while the
            // body is built, before any request is sent.
            netInterface.setUserAddress(
                requestBody = gson.toJson(
                    UserAddressSelectedSetRequestDto(
                        RestHeaderFactory.buildRestHeader(
                            "userAddressSelectedSet",
                            netClientConfig = netClientConfig
                        ),
                        body = UserAddressSelectedSetRequestDto.BodyDto(
                            requireNotNull(address.id) { "User Address ID should not be null" },
                            zoneType = zoneType,
                        )
                    )
                )
            )
            // Runs only after the network call returns without throwing, so a failed request
            // leaves the data source untouched; it also runs inside the IO context.
            selectedAddressDataSource.addressHadBeenSelected(address)
        }
    }

    override suspend fun searchUserAddress(): UserAddressResponse {
        return withContext(dispatchers.io) {
            // Reads only the userAddresses list from the response body, so an empty list yields a
            // response with no addresses.
            UserAddressResponse(
                netInterface.searchUserAddress(
                    requestBody = gson.toJson(
                        UserAddressSearchRequestDto(
                            RestHeaderFactory.buildRestHeader(
                                "userAddressSearch",
                                netClientConfig = netClientConfig
                            ),
                            body = UserAddressSearchRequestDto.BodyDto(0, null)
                        )
                    )
                ).body.userAddresses
                    .map { it.toDomain() }
            )
        }
    }
}
