package com.torletor.platform.receivemethod.repository

import com.torletor.platform.receivemethod.dto.modify.UserAddressModifyResponseDto
import com.torletor.platform.receivemethod.dto.search.UserAddressSearchResponseDto
import com.torletor.platform.receivemethod.dto.select.SetUserAddressResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user-address calls shared with the rest of the app; like ReceiveMethodNetInterface, each one
 * is a GET whose request query carries the Head/Body JSON.
 */
interface CoreReceiveMethodNetInterface {

    @GET("api/rest/")
    suspend fun modifyUserAddress(@Query("request") requestBody: String): UserAddressModifyResponseDto

    @GET("api/rest/")
    suspend fun setUserAddress(@Query("request") requestBody: String): SetUserAddressResponseDto

    @GET("api/rest/")
    suspend fun searchUserAddress(@Query("request") requestBody: String): UserAddressSearchResponseDto
}
