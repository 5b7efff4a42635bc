/*
 * Declares a request type with a listener field whose interface has no methods.
 */
package ru.lorrator.network.api.requests;

public class UserAddressDeleteRequest extends BaseRequest{
    private UserAddressDeleteListener listener;

    public interface UserAddressDeleteListener {
    }
}
