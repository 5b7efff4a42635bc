/*
 * Wraps one instance in a final field; the constructor accepts null without checking.
 */
package ru.eltebex.common_sdk.di;

public final class EltebexCustom<INSTANCE> {

    private final INSTANCE customInstance;

    public EltebexCustom(INSTANCE customInstance) {
        this.customInstance = customInstance;
    }

    public final INSTANCE getCustomInstance() {
        return customInstance;
    }
}
