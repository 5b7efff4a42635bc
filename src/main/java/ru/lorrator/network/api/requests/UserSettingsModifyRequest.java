/*
 * Declares only a listener field and an empty listener interface, with no request logic.
 */
package ru.lorrator.network.api.requests;

public class UserSettingsModifyRequest extends BaseRequest {

    private UserSettingsModifyListener listener;

    public interface UserSettingsModifyListener {

    }
}
