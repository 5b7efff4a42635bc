/*
 * Request sent for a history search, holding the REST header and the search body under Head and
 * Body; getHistory serializes it with Gson.
 */
package com.torletor.platform.catalog.scan.repository.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class ScanHistorySearchRequestDto(

    @SerializedName(value = "Head")
    private val head: RestHeaderDto,

    @SerializedName(value = "Body")
    private val body: ScanHistorySearchRequestBodyDto,

    )
