package ru.prirario.mobile.payment.sdk.core.validation

import ru.prirario.mobile.payment.sdk.core.model.ParamField

/**
 * Outcome of a validation: valid, or the field and the message of the first failed rule.
 */
class ValidationResult private constructor(
    val errorField: ParamField?,
    val errorMessage: String?
) {
    fun isValid(): Boolean = errorMessage == null

    companion object {
        @JvmField
        val VALID = ValidationResult(null, null)

        @JvmStatic
        fun error(field: ParamField, message: String) = ValidationResult(field, message)
    }
}
