/*
 * Declares the feature's HTTP calls as a Retrofit interface. Every method sends a GET to api/rest/
 * and carries the whole operation in the request query parameter. The Continuation parameter makes
 * each one a Kotlin suspend function, which returns either its result or a suspension marker as
 * Object. The four methods differ only in their response DTO type.
 */
package com.torletor.platform.receivemethod.data;

import com.torletor.platform.receivemethod.data.dto.add.UserAddressAddResponseDto;
import com.torletor.platform.receivemethod.data.dto.check.UserAddressCheckResponseDto;
import com.torletor.platform.receivemethod.data.dto.delete.UserAddressDeleteResponseDto;
import com.torletor.platform.receivemethod.data.dto.zones.DeliveryZonesGetResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReceiveMethodNetInterface {

    /**
     * Retrofit URL-encodes the action string as a query value, because the Query annotation here
     * leaves encoded at its default of false.
     */
    @GET("api/rest/")
    Object addUserAddress(
            @Query("request") String action,
            Continuation<? super UserAddressAddResponseDto> continuation
    );

    @GET("api/rest/")
    Object checkUserAddress(
            @Query("request") String action,
            Continuation<? super UserAddressCheckResponseDto> continuation
    );

    @GET("api/rest/")
    Object deleteUserAddress(
            @Query("request") String action,
            Continuation<? super UserAddressDeleteResponseDto> continuation
    );

    @GET("api/rest/")
    Object getDeliveryZones(
            @Query("request") String action,
            Continuation<? super DeliveryZonesGetResponseDto> continuation
    );
}
