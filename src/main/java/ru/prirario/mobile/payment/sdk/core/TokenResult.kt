/*
 * Holds either a token with no errors, or field errors with a null token; the private constructor
 * allows only these two forms.
 */
package ru.prirario.mobile.payment.sdk.core

import ru.prirario.mobile.payment.sdk.core.model.ParamField

internal data class TokenResult private constructor(val token: String?, val errors: Map<ParamField, String>) {
    companion object {
        fun withToken(token: String) = TokenResult(token, emptyMap())
        fun withErrors(errors: Map<ParamField, String>) = TokenResult(null, errors)
    }
}
