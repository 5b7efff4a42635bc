package ru.eltebex.chat_sdk.data.repository.api.loader.file

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * Copies a file into the SDK's cache directory; a file already there is returned as it is.
 */
class FileLoader(private val appContext: Context) : IFileLoader {

    override fun toCache(uri: Uri): Uri {
        val dir = File(appContext.cacheDir, "eltebex_files").apply { mkdirs() }
        if (uri.scheme == "file" && uri.path?.let { File(it).parentFile } == dir) return uri
        val name = "${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/') ?: "file"}"
        val target = File(dir, name)
        val input = appContext.contentResolver.openInputStream(uri) ?: throw IOException("cannot read $uri")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return Uri.fromFile(target)
    }
}
