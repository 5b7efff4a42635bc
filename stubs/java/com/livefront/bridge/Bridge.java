// Stand-in for livefront Bridge 2.x (no registry serves it; JitPack only): keeps each target's saved
// state in memory and puts only a small id into the framework's Bundle, so a large state can't
// overflow the binder transaction. Unlike the original it does not write the state to disk, so
// the state lives as long as the process.
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class Bridge {
    private static final String KEY_UUID = "com.livefront.bridge.uuid";
    private static final Map<String, Bundle> STATES = new ConcurrentHashMap<>();
    private static final Map<Object, String> IDS = new WeakHashMap<>();
    private static SavedStateHandler handler;

    private Bridge() {}

    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        handler = savedStateHandler;
    }

    public static void saveInstanceState(Object target, Bundle state) {
        checkInitialized();
        Bundle saved = new Bundle();
        handler.saveInstanceState(target, saved);
        String id;
        synchronized (IDS) {
            id = IDS.get(target);
            if (id == null) {
                id = UUID.randomUUID().toString();
                IDS.put(target, id);
            }
        }
        STATES.put(id, saved);
        state.putString(KEY_UUID, id);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        checkInitialized();
        if (state == null) return;
        String id = state.getString(KEY_UUID);
        if (id == null) return;
        synchronized (IDS) {
            IDS.put(target, id);
        }
        Bundle saved = STATES.get(id);
        if (saved != null) handler.restoreInstanceState(target, saved);
    }

    private static void checkInitialized() {
        if (handler == null) throw new IllegalStateException("Bridge.initialize has not been called");
    }
}
