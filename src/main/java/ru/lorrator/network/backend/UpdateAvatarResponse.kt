/*
 * Uploads an avatar as two request parts, a JSON body from BackendImpl.createRequest and an image
 * file, through lentaOldRestApi.updateAvatar with androidId as the query.
 */
package ru.lorrator.network.backend

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.json.JSONObject

import ru.lorrator.entity.pojo.UserLookup
import ru.lorrator.entity.pojo.Utkoresponse

/**
 * avatarPath is fixed when the object is built, so each call uploads the same file.
 */
class UpdateAvatarResponse(private val avatarPath: String)  {
    suspend operator fun invoke(baseUrl: String, avatarFilename: String) : Utkoresponse<UserLookup> {
        val query = BackendImpl.androidId
        // The JSON object is left empty, so the JSON part holds only what createRequest builds
        // from baseUrl.
        val jsonContent = JSONObject()
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestContent = RequestBody.create(mediaType, BackendImpl.createRequest(baseUrl, jsonContent))
        val requestFile = RequestBody.create("image/jpg".toMediaType(), File(avatarPath))
        return BackendImpl.lentaOldRestApi.updateAvatar(query, baseUrl, requestContent, requestFile)
    }

}
