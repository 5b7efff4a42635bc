/*
 * Supplies the app dispatchers by returning DefaultDispatchers.INSTANCE, so every call yields the
 * same object.
 */
package ru.torletor.di.modules;

import com.lansatec.core.coroutine.AppDispatchers;

import ru.torletor.core.dispatchers.DefaultDispatchers;

public final class DispatchersModule {

    public final AppDispatchers provideDispatchers() {
        return DefaultDispatchers.INSTANCE;
    }
}
