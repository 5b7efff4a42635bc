/*
 * Generic rule that checks one value and returns a ValidationResult.
 */
package ru.prirario.mobile.payment.sdk.core.validation;

public interface BaseValidationRule<DATA> {
    ValidationResult validateForError(DATA data);
}
