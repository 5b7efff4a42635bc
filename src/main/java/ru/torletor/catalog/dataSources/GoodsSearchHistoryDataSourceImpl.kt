/*
 * Every operation reads and rewrites the whole stored JSON string while holding a lock on this
 * object, so two changes made through it don't overwrite each other. The history has no size
 * limit.
 */
package ru.torletor.catalog.dataSources

import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import org.json.JSONArray
import ru.lorrator.prefs.PreferencesApi

/**
 * Search history kept in the preferences' search hints as a JSON array, newest first; a query
 * searched again moves to the front.
 */
class GoodsSearchHistoryDataSourceImpl(
    private val preferencesApi: PreferencesApi
) : GoodsSearchHistoryDataSource {

    override suspend fun addToSearchHistory(query: String) = synchronized(this) {
        // Drops any earlier copy and puts the query first: with [a, b, c], adding b gives [b, a,
        // c].
        save(listOf(query) + read().filter { it != query })
    }

    override suspend fun clearSearchHistory() = synchronized(this) {
        save(emptyList())
    }

    override suspend fun getGoodsSearchHistory(): List<String> = synchronized(this) { read() }

    override suspend fun removeFromSearchHistory(query: String) = synchronized(this) {
        save(read().filter { it != query })
    }

    private fun read(): List<String> {
        val stored = preferencesApi.searchHints
        // A missing or empty value, or text that isn't a JSON array, reads as no history; the next
        // save replaces it.
        if (stored.isNullOrEmpty()) return emptyList()
        return try {
            val array = JSONArray(stored)
            List(array.length()) { array.getString(it) }
        } catch (e: org.json.JSONException) {
            emptyList()
        }
    }

    private fun save(history: List<String>) {
        preferencesApi.searchHints = JSONArray(history).toString()
    }
}
