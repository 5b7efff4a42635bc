/*
 * Gson body holding the list of certificates under the CertificateList key.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CertificateList(
    @SerializedName("CertificateList") val certificateList: List<Certificate> = emptyList()
) : Serializable
