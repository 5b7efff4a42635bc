package ru.prirario.mobile.payment.sdk.core.validation

import android.content.Context
import ru.prirario.mobile.payment.sdk.core.model.ParamField

/**
 * Runs its rules in order and returns the first failure, or VALID.
 */
abstract class BaseValidator<DATA>(protected val context: Context) {

    protected abstract val rules: List<BaseValidationRule<DATA>>

    fun validate(data: DATA): ValidationResult =
        rules.asSequence().map { it.validateForError(data) }.firstOrNull { !it.isValid() }
            ?: ValidationResult.VALID

    /**
     * A rule that fails with the string [messageRes] for [field] when [check] is false.
     */
    protected fun rule(field: ParamField, messageRes: Int, check: (DATA) -> Boolean) =
        BaseValidationRule<DATA> { data ->
            if (check(data)) ValidationResult.VALID
            else ValidationResult.error(field, context.getString(messageRes))
        }
}
