package ru.eltebex.chat_sdk.entity

/**
 * A file of a message: [content] is its address, [type] its MIME type.
 */
data class EltebexFile(
    val content: String,
    val type: String,
    val size: Long,
    val name: String
) {
    fun isImage() = type.startsWith("image/")
    fun isVideo() = type.startsWith("video/")
    fun isAudio() = type.startsWith("audio/")
}
