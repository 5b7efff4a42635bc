/*
 * Handles a logout response by running the caller's action and then marking the user as not
 * authorized, ignoring the response body.
 */
package ru.lorrator.entity.pojo

import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.entity.pojo.Utkoresponse

class LogoutCallback(private val onSuccess: () -> Unit) :
    (Utkoresponse<Utkoresponse.BaseBody>) -> Unit {

    override fun invoke(response: Utkoresponse<Utkoresponse.BaseBody>) {
        // Runs before the flag is cleared, so the action still sees the authorized state.
        onSuccess()
        BackendImpl.userIsAuthorized.set(false)
    }

}
