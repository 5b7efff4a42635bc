package stubdevice;

import android.content.Context;
import android.provider.Settings;
import com.lansatec.feature.api.DoubleCheckContainer;
import com.squareup.picasso.Picasso;
import kotlin.LazyKt;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import ru.lorrator.core.features.FeatureProvider;
import ru.lorrator.core.features.IsNpsEnabledFeature;
import ru.lorrator.core.features.PreferenceKeys;
import ru.lorrator.core.tools.ToolsModule;
import ru.lorrator.network.api.network.NetworkCacheInterceptor;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.prefs.PreferencesImpl;
import sun.misc.Unsafe;

/**
 * Stand-in for what a phone has before any app starts and Robolectric's device lacks: the
 * "AndroidKeyStore" key store (AndroidKeyStoreStandIn) and the device's ANDROID_ID, a random
 * 64-bit hex number as on a phone. Robolectric runs this plugin (listed in
 * META-INF/services) while it sets up each test's device, before it creates the application.
 * Each test's app starts as in a new process (Robolectric keeps the statics from one test to the
 * next): what the app and its libraries keep once per process is cleared, the Picasso instance,
 * the legacy REST client and service, the tools' preferences, the features' component holders and the developer toggles' keys (with the NPS switch),
 * Compose's main-thread dispatcher and its global snapshot observer.
 */
public final class DeviceStandIn implements TestEnvironmentLifecyclePlugin {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.register();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, String.format("%016x", RANDOM.nextLong()));
        try {
            // each only once a test's app has loaded it: a class can't be set up before the main looper
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            if (loaded(unsafe, "com.squareup.picasso.Picasso")) {
                put(unsafe, Picasso.class, "singleton", null);
            }
            if (loaded(unsafe, "ru.lorrator.network.api.network.RestAPIBuilder")) {
                put(unsafe, RestAPIBuilder.class, "retrofitService", null);
                put(unsafe, RestAPIBuilder.class, "client$delegate", LazyKt.lazy(() -> RestAPIBuilder.INSTANCE.buildClient(null)));
                put(unsafe, RestAPIBuilder.class, "clientWithCache$delegate",
                        LazyKt.lazy(() -> RestAPIBuilder.INSTANCE.buildClient(new NetworkCacheInterceptor(10, TimeUnit.SECONDS))));
            }
            if (loaded(unsafe, "ru.lorrator.core.tools.ToolsModule")) {
                Field context = ToolsModule.class.getDeclaredField("context");
                context.setAccessible(true);
                put(unsafe, ToolsModule.class, "providePreferencesApi$delegate", LazyKt.lazy(() -> {
                    try {
                        return new PreferencesImpl((Context) context.get(null));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }));
            }
            if (loaded(unsafe, "ru.lorrator.core.features.FeatureProvider")) {
                // the developer toggles' keys and the switches read from them are kept once per process
                put(unsafe, FeatureProvider.class, "preferenceKeys$delegate", LazyKt.lazy(PreferenceKeys.INSTANCE));
                put(unsafe, FeatureProvider.class, "isNpsEnabled$delegate", LazyKt.lazy(IsNpsEnabledFeature.INSTANCE));
            }
            if (loaded(unsafe, "androidx.compose.ui.platform.AndroidUiDispatcher")) {
                // Compose's main-thread dispatcher: a dispatch it had posted went with the last test's looper, and it waited for it for good
                Class<?> ui = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher");
                put(unsafe, ui, "Main$delegate", LazyKt.lazy((kotlin.jvm.functions.Function0<?>) field(Class.forName(ui.getName() + "$Companion$Main$2"), "INSTANCE").get(null)));
                ((ThreadLocal<?>) field(ui, "currentThread").get(null)).remove();
            }
            if (loaded(unsafe, "androidx.compose.ui.platform.GlobalSnapshotManager")) {
                Class<?> snapshots = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager");
                ((AtomicBoolean) field(snapshots, "started").get(null)).set(false);
                ((AtomicBoolean) field(snapshots, "sent").get(null)).set(false);
            }
            for (String container : new String[] {"com.torletor.platform.catalog.di.CatalogContainer",
                    "com.torletor.platform.goods.di.GoodsContainer", "com.torletor.platform.auth.di.AuthContainer",
                    "com.torletor.platform.receivemethod.di.ReceiveMethodContainer"}) {
                if (loaded(unsafe, container)) {
                    Field component = DoubleCheckContainer.class.getDeclaredField("component");
                    component.setAccessible(true);
                    component.set(Class.forName(container).getDeclaredField("INSTANCE").get(null), null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean loaded(Unsafe unsafe, String name) throws ClassNotFoundException {
        return !unsafe.shouldBeInitialized(Class.forName(name, false, DeviceStandIn.class.getClassLoader()));
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void put(Unsafe unsafe, Class<?> owner, String name, Object value) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }
}
