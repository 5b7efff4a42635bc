/*
 * Immutable use-case parameter carrying one flag about SDK binding, compared by value. It is the
 * input type of the use case supplied by PaymentModule_ProvideCreatePaymentUsecaseFactory.
 */
package ru.torletor.lentochka.payment.domain;

import ru.lorrator.core.domain.UseCaseParam;

public final class InitBindCardParam extends UseCaseParam {

    /**
     * Final and set only in the constructor, so instances never change after creation.
     */
    public final boolean isBindingSdkEnabled;

    public InitBindCardParam(boolean isBindingSdkEnabled) {
        this.isBindingSdkEnabled = isBindingSdkEnabled;
    }

    public final boolean isBindingSdkEnabled() {
        return this.isBindingSdkEnabled;
    }

    /**
     * Same object gives true. Otherwise only an InitBindCardParam with an equal flag matches, and
     * null or other types give false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InitBindCardParam) {
                InitBindCardParam param = (InitBindCardParam)other;
                if (this.isBindingSdkEnabled == param.isBindingSdkEnabled) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * true hashes to 1 and false to 0, which stays consistent with equals.
     */
    public int hashCode() {
        boolean enabled = this.isBindingSdkEnabled;
        int hash = enabled ? 1 : 0;
        if (enabled) {
            hash = 1;
        }

        return hash;
    }

    /**
     * For example, an enabled flag prints as InitBindCardParam(isBindingSdkEnabled=true).
     */
    public String toString() {
        return "InitBindCardParam(isBindingSdkEnabled=" + this.isBindingSdkEnabled + ")";
    }
}
