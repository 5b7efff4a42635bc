/*
 * Fills a log event map with the parameters of one search: the total result count, the method, the
 * query text, the timing, the source and the fixed positions. Most values are copied from the
 * constructor, but two are computed when invoke runs.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.GoodsItem

/**
 * Заполнение значений для событий о поиске любой формы
 */
class SearchItemEvent(
    private val goodsListTotalCount: Int,
    private val method: String,
    private val query: String,
    private val durationOfEvent: Long,
    private val source: String,
    private val userQuery: String,
    private val positions: ArrayList<Int>,
    private val goodsItemList: ArrayList<GoodsItem>?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["results"] = goodsListTotalCount
        logEvent["method"] = method
        logEvent["search_request"] = query
        // search_type is the first active experiment value that contains "search", or null if none
        // does. It is read from FeatureProvider each time invoke runs.
        logEvent["search_type"] = FeatureProvider.experimentsWithValue.value.firstOrNull { it.contains("search") }
        logEvent["search_time"] = durationOfEvent
        logEvent["source"] = source
        logEvent["user_query"] = userQuery
        logEvent["fixed_positions"] = positions
        // bought_earlier is true if any item was purchased, false for an empty list, and null when
        // the list itself is null.
        logEvent["bought_earlier"] = goodsItemList?.any { it.purchased }
    }
}
