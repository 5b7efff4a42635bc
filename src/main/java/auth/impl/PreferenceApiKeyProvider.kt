/*
 * Reads the API key from the "API_KEY" shared preference.
 */
package auth.impl

import android.content.Context
import android.content.SharedPreferences
import auth.ApiKeyProvider
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class PreferenceApiKeyProvider(
    private val prefs: SharedPreferences,
    cacheDataSourceFactory: CacheDataSource.Factory,
    private val context: Context
) : ApiKeyProvider {
    override fun getApiKey(): String? {
        // Absent keys yield an empty string rather than null, because an explicit default is
        // passed.
        return prefs.getString("API_KEY", "")
    }
}
