/*
 * Extends BaseRequest only to hold a listener whose nested interface declares no callbacks.
 */
package ru.lorrator.network.api.requests;

public class CartItemMultiDeleteRequest extends BaseRequest {

    private CartItemMultiAddListener listener;

    public interface CartItemMultiAddListener {
    }
}
