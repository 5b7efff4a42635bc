/*
 * Builds JSON requests for the scan history service and sends them through ScanNetInterface on the
 * IO dispatcher. Each call makes a fresh header from an operation name and NetClientConfig. It
 * wraps that header with a body DTO in a Head/Body request, turns the request into a string with
 * one shared Gson, and passes the string on. The typed response from the net interface is returned
 * unchanged, and any exception it throws reaches the caller.
 */
package com.torletor.platform.catalog.scan.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryAddRequestBodyDto
import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryAddRequestDto
import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryAddResponseDto
import com.torletor.platform.catalog.scan.repository.dto.ScanHistoryResponseDto
import com.torletor.platform.catalog.scan.repository.dto.ScanHistorySearchRequestBodyDto
import com.torletor.platform.catalog.scan.repository.dto.ScanHistorySearchRequestDto
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import kotlinx.coroutines.withContext

internal class ScanRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val scanHistoryNetInterface: ScanNetInterface
) : ScanRepository {

    /**
     * Gson reads the private DTO fields by reflection, so their SerializedName keys still appear
     * in the JSON.
     */
    private val gson: Gson = Gson()

    /**
     * needLoadGoods is sent as Return.GoodsItem and chooses whether goods items are asked for
     * along with the history.
     */
    override suspend fun getHistory(needLoadGoods: Boolean): ScanHistoryResponseDto = withContext(dispatchers.io) {
        val head = RestHeaderFactory.buildRestHeader("ScanHistorySearch", netClientConfig)
        val body = ScanHistorySearchRequestBodyDto(
            scanHistoryItemList = true,
            returnDto = ScanHistorySearchRequestBodyDto.ReturnDto(goodsItem = needLoadGoods)
        )
        val request = ScanHistorySearchRequestDto(head, body)
        scanHistoryNetInterface.scanHistorySearch(gson.toJson(request))
    }

    override suspend fun add(goodsId: String): ScanHistoryAddResponseDto = withContext(dispatchers.io) {
        val head = RestHeaderFactory.buildRestHeader("ScanHistoryAdd", netClientConfig)
        val body = ScanHistoryAddRequestBodyDto(goodsItemId = goodsId)
        val request = ScanHistoryAddRequestDto(head, body)
        scanHistoryNetInterface.scanHistoryAdd(gson.toJson(request))
    }

}
