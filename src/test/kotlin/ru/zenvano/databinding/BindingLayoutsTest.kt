/*
 * Runs under Robolectric and, for each class in the two databinding source folders, inflates the
 * layout named after that class in a Material theme and calls the class's static bind method on
 * the result. Every failure is recorded by its innermost cause, so one run lists all broken
 * layouts instead of stopping at the first.
 */
package ru.zenvano.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every view binding of the app finds each view it looks up, with its type, in the layout it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingBindsItsLayout() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        val bindings = listOf("ru/zenvano/databinding", "ru/lorrator/cart/databinding").flatMap { dir ->
            File("src/main/java/$dir").list()!!.map { dir.replace('/', '.') + "." + it.removeSuffix(".java") }
        }
        for (name in bindings) {
            // Derives the layout name from the class name. For example, CartItemBinding drops its
            // suffix to become CartItem, gains an underscore before each capital except the first,
            // and is lowercased to cart_item.
            val layout = name.substringAfterLast('.').removeSuffix("Binding")
                .replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
            val merge = File("src/main/res/layout/$layout.xml").readText().contains("<merge")
            try {
                val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                val parent = FrameLayout(context)
                // A merge layout has no root of its own, so it is inflated into the parent and the
                // parent is bound. Other layouts are inflated detached, with the parent only
                // supplying layout params.
                val root: View = if (merge) parent.also { inflater.inflate(id, it, true) }
                else inflater.inflate(id, parent, false)
                Class.forName(name).getMethod("bind", View::class.java).invoke(null, root)
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                failures += "$layout: $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue(bindings.size >= 74)
    }
}
