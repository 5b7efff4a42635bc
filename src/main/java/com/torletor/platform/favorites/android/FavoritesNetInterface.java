/*
 * Declares Retrofit GET calls that add and delete a favorite. Both hit api/rest/ and differ only
 * in the request query value they send and the response type they parse. Each call is a Kotlin
 * suspend function.
 */
package com.torletor.platform.favorites.android;

import com.torletor.platform.favorites.android.dto.FavoriteItemAddResponseDto;
import com.torletor.platform.favorites.android.dto.FavoriteItemDeleteResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FavoritesNetInterface {
    @GET("api/rest/")
    Object favoriteItemAdd(@Query("request") String request, Continuation<? super FavoriteItemAddResponseDto> continuation);

    @GET("api/rest/")
    Object favoriteItemDelete(@Query("request") String request, Continuation<? super FavoriteItemDeleteResponseDto> continuation);
}
