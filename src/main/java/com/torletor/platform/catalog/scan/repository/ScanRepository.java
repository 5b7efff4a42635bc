/*
 * Suspend-style scan history access: getHistory loads history with a forceRefresh flag, and add
 * sends a request string and returns the add response.
 */
package com.torletor.platform.catalog.scan.repository;

import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryAddResponseDto;
import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryResponseDto;

import kotlin.coroutines.Continuation;

public interface ScanRepository {
   Object getHistory(boolean forceRefresh, Continuation<? super ScanHistoryResponseDto> continuation);

   Object add(String request, Continuation<? super ScanHistoryAddResponseDto> continuation);
}
