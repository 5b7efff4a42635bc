/*
 * Retrofit endpoints for scan history. Both send a GET to the same relative path and differ only
 * in the request query string. Each is a suspend call whose result comes back through the
 * Continuation.
 */
package com.torletor.platform.catalog.scan.repository;

import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryAddResponseDto;
import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScanNetInterface {
   @GET("api/rest/")
   Object scanHistorySearch(@Query("request") String request, Continuation<? super ScanHistoryResponseDto> continuation);

   @GET("api/rest/")
   Object scanHistoryAdd(@Query("request") String request, Continuation<? super ScanHistoryAddResponseDto> continuation);
}
