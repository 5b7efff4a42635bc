package auth

/**
 * Source of the API key that requests carry; null or empty when none is known.
 */
interface ApiKeyProvider {
    fun getApiKey(): String?
}
