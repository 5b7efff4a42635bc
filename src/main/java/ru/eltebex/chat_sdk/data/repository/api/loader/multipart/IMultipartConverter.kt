package ru.eltebex.chat_sdk.data.repository.api.loader.multipart

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the multipart body of a file upload: the text fields, then the file as part "file".
 */
interface IMultipartConverter {
    fun convert(fields: Map<String, String>, fileName: String, mimeType: String, content: ByteArray): List<MultipartBody.Part>
}

class MultipartConverter : IMultipartConverter {
    override fun convert(
        fields: Map<String, String>,
        fileName: String,
        mimeType: String,
        content: ByteArray
    ): List<MultipartBody.Part> =
        fields.map { (name, value) -> MultipartBody.Part.createFormData(name, value) } +
            MultipartBody.Part.createFormData("file", fileName, content.toRequestBody(mimeType.toMediaTypeOrNull()))
}
