/*
 * Takes an Android Context at construction but stores it nowhere.
 */
package app.context

import android.content.Context

class ContextHolder(context: Context)
