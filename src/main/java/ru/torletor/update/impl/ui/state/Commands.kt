/*
 * One-shot actions the update UI asks its host to perform, such as checking permissions, opening
 * files or finishing.
 */
package ru.torletor.update.impl.ui.state

import android.net.Uri

internal sealed class Commands {
    object CheckPermission : Commands()
    object OpenAppSettings : Commands()
    object ProcessingPermission : Commands()
    object Finish : Commands()
    data class OpenFile(val uri: Uri, val mime: String) : Commands()
    object OpenDownloads : Commands()
}
