/*
 * Extends AtomicBoolean with an optional callback: setValueAndCallListener stores the value, then
 * passes it to onValueChanged if one exists. Inherited set and compareAndSet notify nobody.
 */
package ru.lorrator.network.backend;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BaseAtomicBoolean extends AtomicBoolean {
    public final Function1<Boolean, Unit> onValueChanged;

    public BaseAtomicBoolean(boolean initialValue, Function1<? super Boolean, Unit> tOnValueChanged) {
        super(initialValue);
        this.onValueChanged = (Function1<Boolean, Unit>) tOnValueChanged;
    }

    public final void setValueAndCallListener(boolean value) {
        this.set(value);
        if (this.onValueChanged != null) {
            this.onValueChanged.invoke(value);
        }

    }
}
