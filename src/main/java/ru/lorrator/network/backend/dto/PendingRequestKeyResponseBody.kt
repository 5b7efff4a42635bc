package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.lorrator.entity.pojo.Utkerror
import ru.lorrator.entity.pojo.Utkoresponse

/**
 * @property pendingRequestKey Идентификатор отложенного запроса.
 * @property utkerrors Список ошибок - может отсутствовать.
 */
internal class PendingRequestKeyResponseBody(
    @SerializedName("PendingRequestKey")
        val pendingRequestKey: String?,
    utkerrors: Array<Utkerror>? = null
) : Utkoresponse.BaseBody(utkerrors), Serializable
