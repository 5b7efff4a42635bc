/*
 * Declares only a listener field and an empty listener interface, with no request logic.
 */
package ru.lorrator.network.api.requests;

public class UserSettingsLookupRequest extends BaseRequest {

    private UserSettingsLookupListener listener;

    public interface UserSettingsLookupListener {

    }
}
