package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A VIP certificate the user may have sent to an e-mail address. selected tells that it has been
 * sent already, readOnly that it can't be sent.
 */
class Certificate(
    @SerializedName("Id") val id: String = "",
    @SerializedName("PromoactionId") val promoactionId: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Description") val description: String = "",
    @SerializedName("Comment") val comment: String = "",
    @SerializedName("Banner") val banner: String? = null,
    @SerializedName("BannerMini") val bannerMini: String? = null,
    @SerializedName("ServiceDesc") val serviceDesc: String = "",
    @SerializedName("ServiceList") val serviceList: List<String> = emptyList(),
    @SerializedName("ReadOnly") val readOnly: Boolean = false,
    @SerializedName("Selected") val selected: Boolean = false
) : Serializable
