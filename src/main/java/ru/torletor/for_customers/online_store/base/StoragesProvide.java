package ru.torletor.for_customers.online_store.base;

import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;

/**
 * Contract for an object that hands out network storage, secure preferences and analytics.
 */
public interface StoragesProvide {
    NetworkStorageApi networkStorageApi();
    PreferencesSecApi preferencesSecApi();
    Analytics getAnalytics();
}
