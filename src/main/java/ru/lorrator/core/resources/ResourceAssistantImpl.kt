/*
 * Resolves string resources by id through the held Context, formatting them with any arguments
 * passed.
 */
package ru.lorrator.core.resources

import android.content.Context

class ResourceAssistantImpl(private val context: Context) : ResourceAssistant {
    override fun string(id: Int): String = context.getString(id)
    override fun string(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)
}
