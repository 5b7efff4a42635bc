/*
 * Holds the REST header and the add body under the Head and Body keys; ScanRepositoryImpl
 * serializes it to JSON for the add call.
 */
package com.torletor.platform.catalog.scan.repository.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class ScanHistoryAddRequestDto(

    @SerializedName(value = "Head")
    private val head: RestHeaderDto,

    @SerializedName(value = "Body")
    private val body: ScanHistoryAddRequestBodyDto,

    )
