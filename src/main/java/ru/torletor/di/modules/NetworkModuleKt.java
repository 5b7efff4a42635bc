/*
 * Assembles a NetClientConfig from preferences, the server manager's URL, two process-wide
 * singletons and fixed literal arguments. Every value is read at the moment the method runs.
 */
package ru.torletor.di.modules;

import com.torletor.platform.netclient.NetClientConfig;

import java.util.List;

import okhttp3.Interceptor;

import ru.lorrator.core.features.FeatureProvider;
import ru.lorrator.network.GlobalVariables;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesComposite;

public final class NetworkModuleKt {
    public static final NetClientConfig getNetClientConfig(PreferencesComposite preferencesComposite, ServerManager automagicServerManager, List<Interceptor> interceptors) {
        // Arguments are positional and must follow the NetClientConfig constructor's order. The
        // advertising id and the experiments come from the GlobalVariables and FeatureProvider
        // singletons as they stand at this call. The interceptor list is passed on as given.
        return new NetClientConfig(
                preferencesComposite.getAppInfo(),
                preferencesComposite.getDeviceId(),
                preferencesComposite.getAndroidId(),
                preferencesComposite.getMarketingPartnerKey(),
                "",
                GlobalVariables.INSTANCE.getAdvertisingId(),
                automagicServerManager.getURL(),
                FeatureProvider.INSTANCE.getExperiments(),
                "utk",
                false,
                interceptors
        );
    }
}
