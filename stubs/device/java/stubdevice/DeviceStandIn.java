package stubdevice;

import android.content.Context;
import android.provider.Settings;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import com.lansatec.feature.api.DoubleCheckContainer;
import com.squareup.picasso.Picasso;
import kotlin.LazyKt;
import kotlin.coroutines.ContinuationInterceptor;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import ru.lorrator.core.features.ExpAdvertisingCarouselFeature;
import ru.lorrator.core.features.FeatureProvider;
import ru.lorrator.core.features.IsGeoMainEnabledFeature;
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
 * the legacy REST client and service, the tools' preferences, the features' component holders and the developer toggles' keys (with the NPS and main-page geo switches and the cart's carousel experiment);
 * Compose's main-thread dispatcher, whose scheduled dispatch went with the previous test's looper messages, schedules anew.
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
                put(unsafe, FeatureProvider.class, "isGeoMainEnabled$delegate", LazyKt.lazy(IsGeoMainEnabledFeature.INSTANCE));
                put(unsafe, FeatureProvider.class, "expAdvertisingCarousel$delegate", LazyKt.lazy(ExpAdvertisingCarouselFeature.INSTANCE));
            }
            if (loaded(unsafe, "androidx.compose.ui.platform.AndroidUiDispatcher")) {
                // Robolectric drops the main looper's messages after each test: a dispatch that Compose's main-thread
                // dispatcher had scheduled goes with them, its flags stay set, and none of its later tasks (recompositions,
                // the snapshot manager's notices of state written outside a composition) would run; it schedules anew
                Object main = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
                for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                    Field scheduled = AndroidUiDispatcher.class.getDeclaredField(flag);
                    scheduled.setAccessible(true);
                    scheduled.setBoolean(main, false);
                }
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

    private static void put(Unsafe unsafe, Class<?> owner, String name, Object value) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }
}
