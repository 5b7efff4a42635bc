/*
 * Immutable use-case parameter holding one flag, with value-based equality, hashing and text form.
 * Two instances are equal exactly when their flags match, so it can serve as a key or be compared
 * across calls.
 */
package ru.torletor.lentochka.payment.domain;

import ru.lorrator.core.domain.UseCaseParam;

public final class DefaultPaymentTypeParam extends UseCaseParam {

    /**
     * Set once in the constructor; the field and its getter expose the same value.
     */
    public final boolean isGooglePayAvailable;

    public DefaultPaymentTypeParam(boolean isGooglePayAvailable) {
        this.isGooglePayAvailable = isGooglePayAvailable;
    }

    public final boolean isGooglePayAvailable() {
        return this.isGooglePayAvailable;
    }

    /**
     * Identity returns true at once. Otherwise it is equal only to another DefaultPaymentTypeParam
     * with the same flag, and null or any other type gives false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DefaultPaymentTypeParam) {
                DefaultPaymentTypeParam param = (DefaultPaymentTypeParam)other;
                if (this.isGooglePayAvailable == param.isGooglePayAvailable) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps true to 1 and false to 0, so equal instances share a hash, as equals requires.
     */
    public int hashCode() {
        boolean available = this.isGooglePayAvailable;
        int hash = available ? 1 : 0;
        if (available) {
            hash = 1;
        }

        return hash;
    }

    /**
     * For example, a false flag prints as DefaultPaymentTypeParam(isGooglePayAvailable=false).
     */
    public String toString() {
        return "DefaultPaymentTypeParam(isGooglePayAvailable=" + this.isGooglePayAvailable + ")";
    }
}
