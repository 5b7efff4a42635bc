/*
 * Declares an empty listener interface and keeps one field of that type.
 */
package ru.lorrator.network.api.requests;

public class PreorderAddToCartRequest extends BaseRequest {

    private PreorderAddToCartListener listener;

    public interface PreorderAddToCartListener {}
}
