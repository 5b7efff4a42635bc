/*
 * Puts the user id under "user_id" in the caller's map when invoked.
 */
package ru.torletor.lentochka.analytics

class RegistrationSuccessParams(
    private val userId: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(params: HashMap<String, Any?>) {
        params["user_id"] = userId
    }
}
