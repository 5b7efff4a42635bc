/*
 * Response to a scan history add call: a Head/Body envelope whose body holds an optional error
 * list and a result string.
 */
package com.torletor.platform.catalog.scan.repository.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class ScanHistoryAddResponseDto(

    @SerializedName(value = "Head")
    val head: RestHeaderDto,

    @SerializedName(value = "Body")
    val body: ScanHistoryAddResponseBodyDto,

) {

    data class ScanHistoryAddResponseBodyDto(

        @SerializedName(value = "ErrorList")
        val errorList: List<Any>?,

        @SerializedName(value = "result")
        val result: String,

        )
}
