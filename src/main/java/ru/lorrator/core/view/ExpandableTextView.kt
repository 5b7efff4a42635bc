package ru.lorrator.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.lorrator.core.R

/**
 * A text of which only maxCollapsedLines lines show until its collapseButton is tapped; the button
 * then reads "show less" and collapses it again. The button is hidden when the text fits.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val maxCollapsedLines: Int
    private var textView: TextView? = null
    private var button: TextView? = null
    private var collapsed = true

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 4)
        a.recycle()
    }

    var text: CharSequence?
        get() = textView?.text
        set(value) {
            collapsed = true
            textView?.text = value
            update()
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView = findViewById(R.id.text)
        button = findViewById(R.id.collapseButton)
        button?.setOnClickListener {
            collapsed = !collapsed
            update()
        }
        update()
    }

    private fun update() {
        val text = textView ?: return
        text.maxLines = if (collapsed) maxCollapsedLines else Int.MAX_VALUE
        button?.setText(if (collapsed) R.string.promo_description_show_more else R.string.promo_description_show_less)
        // Whether the text is longer than the collapsed lines is known once it has been laid out.
        text.post {
            val layout = text.layout ?: return@post
            val fits = layout.lineCount <= maxCollapsedLines
            button?.visibility = if (collapsed && fits) View.GONE else View.VISIBLE
        }
    }
}
