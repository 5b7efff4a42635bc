/*
 * Wraps either an address list, which may be null, or an error text as one outcome.
 */
package ru.lorrator.entity.pojo

sealed class UserAddressResult {
    class Success(val result: List<UserAddress>?) : UserAddressResult()
    class Error(val error: String) : UserAddressResult()
}
