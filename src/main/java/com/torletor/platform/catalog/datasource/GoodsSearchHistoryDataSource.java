/*
 * Keeps goods search history as a list of query strings that can be added to, read, cleared or
 * trimmed by one query. Each method is a Kotlin suspend function, seen from Java as taking a
 * Continuation and returning Object.
 */
package com.torletor.platform.catalog.datasource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GoodsSearchHistoryDataSource {
    Object addToSearchHistory(String query, Continuation<? super Unit> continuation);

    Object clearSearchHistory(Continuation<? super Unit> continuation);

    Object getGoodsSearchHistory(Continuation<? super List<String>> continuation);

    Object removeFromSearchHistory(String query, Continuation<? super Unit> continuation);
}
