/*
 * Declares an empty listener interface and keeps one field of that type.
 */
package ru.lorrator.network.api.requests;

public class PreorderDeleteRequest extends BaseRequest {

    private PreorderDeleteListener listener;

    public interface PreorderDeleteListener {}
}
