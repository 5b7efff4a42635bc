/*
 * Builds a top-anchored message view and controls its lifetime with a main-looper Handler. make
 * walks up from a view to a parent, inflates the layout, and sets text and duration. show attaches
 * the view once and restarts the hide timer. dismiss cancels the timer and detaches the view. The
 * three LENGTH constants are markers; any other duration is taken as milliseconds.
 */
package ru.lorrator.core.view.ZenvanoSnackBar

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.lorrator.core.R

/**
 * A snackbar shown at the top of the screen: make() puts the message into tsnackbar_layout, show()
 * lays it over the nearest frame or coordinator layout above the given view and removes it again
 * after its duration.
 */
class TSnackbar private constructor(private val parent: ViewGroup, val view: View) {

    private var duration = LENGTH_LONG
    /**
     * Bound to the main looper, so the delayed hide runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the pending hide.
     */
    private val hide = Runnable { dismiss() }

    fun setText(text: CharSequence): TSnackbar {
        // Safe call: if the inflated layout has no snackbar_text view, the text is not set.
        view.findViewById<TextView>(R.id.snackbar_text)?.text = text
        return this
    }

    fun setDuration(duration: Int): TSnackbar {
        this.duration = duration
        return this
    }

    fun setAction(text: CharSequence, listener: View.OnClickListener?): TSnackbar {
        view.findViewById<TextView>(R.id.snackbar_action)?.apply {
            this.text = text
            visibility = View.VISIBLE
            // A tap runs the caller's listener, if any, and then always dismisses.
            setOnClickListener {
                listener?.onClick(it)
                dismiss()
            }
        }
        return this
    }

    fun show() {
        // A repeat show skips addView, which would throw for a view that already has a parent, but
        // still restarts the timer below.
        if (view.parent == null) {
            // The layout params type matches the parent so that the TOP gravity takes effect.
            val params = if (parent is CoordinatorLayout) {
                CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.TOP }
            } else {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
            }
            parent.addView(view, params)
        }
        // Cancels any earlier hide so the delay counts from this call. With LENGTH_LONG, a show at
        // 0 ms and again at 2000 ms hides at 4750 ms, not 2750 ms.
        handler.removeCallbacks(hide)
        when (duration) {
            // An indefinite snackbar stays until dismiss is called or the action is tapped.
            LENGTH_INDEFINITE -> Unit
            LENGTH_SHORT -> handler.postDelayed(hide, SHORT_DURATION_MS)
            LENGTH_LONG -> handler.postDelayed(hide, LONG_DURATION_MS)
            else -> handler.postDelayed(hide, duration.toLong())
        }
    }

    fun dismiss() {
        // Cancels a pending hide and detaches the view from whatever parent holds it, so a later
        // show starts fresh.
        handler.removeCallbacks(hide)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun isShown(): Boolean = view.parent != null

    companion object {
        const val LENGTH_INDEFINITE = -2
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0

        private const val SHORT_DURATION_MS = 1500L
        private const val LONG_DURATION_MS = 2750L

        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): TSnackbar {
            // Throws when neither the view nor any of its ancestors is a CoordinatorLayout or
            // FrameLayout.
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view.")
            // Inflates against the parent so the layout params fit it, but leaves the view
            // unattached until show.
            val content = LayoutInflater.from(parent.context).inflate(R.layout.tsnackbar_layout, parent, false)
            return TSnackbar(parent, content).setText(text).setDuration(duration)
        }

        /** The nearest coordinator layout, else the window's content frame, else the last frame. */
        private fun findSuitableParent(start: View): ViewGroup? {
            var view: View? = start
            var fallback: ViewGroup? = null
            // Climbs until a parent is not a View. A CoordinatorLayout or the content frame ends
            // the climb at once. Otherwise fallback is overwritten at each frame, so the outermost
            // frame is returned.
            while (view != null) {
                if (view is CoordinatorLayout) return view
                if (view is FrameLayout) {
                    if (view.id == android.R.id.content) return view
                    fallback = view
                }
                view = view.parent as? View
            }
            return fallback
        }
    }
}
