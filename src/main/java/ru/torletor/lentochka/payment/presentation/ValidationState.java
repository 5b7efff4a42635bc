/*
 * Result of validating an input; only CORRECT counts as valid.
 */
package ru.torletor.lentochka.payment.presentation;

public enum ValidationState {

    CORRECT,
    INCORRECT,
    UNDEFINED;

    /**
     * UNDEFINED and INCORRECT both return false.
     */
    public final boolean isCorrect() {
       return this == CORRECT;
    }
}
