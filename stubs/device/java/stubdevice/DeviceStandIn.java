package stubdevice;

import android.provider.Settings;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import sun.misc.Unsafe;

/**
 * Stand-in for what a phone has before any app starts and Robolectric's device lacks: the
 * "AndroidKeyStore" key store (AndroidKeyStoreStandIn) and the device's ANDROID_ID, a random
 * 64-bit hex number as on a phone. Robolectric runs this plugin (listed in
 * META-INF/services) while it sets up each test's device, before it creates the application.
 * Each test's app starts as in a new process: the Picasso instance that the app sets once per
 * process is cleared (Robolectric keeps a library's statics from one test to the next).
 */
public final class DeviceStandIn implements TestEnvironmentLifecyclePlugin {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.register();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, String.format("%016x", RANDOM.nextLong()));
        try {
            // only once a test's app has loaded Picasso: its class can't be set up before the main looper
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Class<?> picassoClass = Class.forName("com.squareup.picasso.Picasso", false, DeviceStandIn.class.getClassLoader());
            if (!((Unsafe) theUnsafe.get(null)).shouldBeInitialized(picassoClass)) {
                Field picasso = picassoClass.getDeclaredField("singleton");
                picasso.setAccessible(true);
                picasso.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
