// Stand-in for Icepick 3.x (no registry serves it): saves and restores a target's state through the
// "<Target>$$Icepick" helper that Icepick's processor generates for classes with @State fields; a
// class without one (none in this project) has nothing to save.
package icepick;

import android.os.Bundle;
import java.lang.reflect.Method;

public final class Icepick {
    private Icepick() {}

    public static <T> void saveInstanceState(T target, Bundle state) {
        call(target, "save", state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state != null) call(target, "restore", state);
    }

    private static void call(Object target, String name, Bundle state) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> helper;
            try {
                helper = Class.forName(c.getName() + "$$Icepick");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Object injector = helper.getDeclaredConstructor().newInstance();
                Method m = helper.getMethod(name, Object.class, Bundle.class);
                m.invoke(injector, target, state);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to " + name + " state for " + target, e);
            }
            return;
        }
    }
}
