/*
 * Wraps a TextInputLayout and its EditText, inflated from a layout into this FrameLayout, and sets
 * them up from XML attributes: hint, text size, IME options and maximum length. Each text change
 * clears any shown error and restores the stored hint, so a message from setError stays only until
 * the next edit. Other members forward text, error, hint, input type and enabled state to the
 * inner views. onTextChanged adds listeners that fire only while the field has focus.
 */
package ru.lorrator.core.view.material

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import ru.lorrator.core.R

// Кастомный MaterialEditText
class MaterialEditText(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    internal lateinit var textInputLayout: TextInputLayout
    internal lateinit var editText: EditText
    /**
     * Holds the hint read from android:hint, which afterTextChanged restores. setHint does not
     * update this field, so after the next edit the shown hint returns to this value.
     */
    private var hint: String? = ""

    init {
        val view: View = inflate(context, R.layout.view_material_edit_text, this)
        // The !! makes construction throw NullPointerException if the inflated layout lacks
        // tilText or petText.
        textInputLayout = view.findViewById<TextInputLayout>(R.id.tilText)!!
        editText = view.findViewById<EditText>(R.id.petText)!!
        textInputLayout.setTypeface(ResourcesCompat.getFont(context, R.font.gilroy_semibold))
        editText.setTypeface(ResourcesCompat.getFont(context, R.font.gilroy_semibold))
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.MaterialEditText
            )
        hint = typedArray.getString(
            R.styleable.MaterialEditText_android_hint
        )
        textInputLayout.hint = hint
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. The default is 16sp converted to
        // pixels, so with a scaledDensity of 2.0 it becomes 32px.
        editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            typedArray.getDimension(
                R.styleable.MaterialEditText_android_textSize,
                16f * resources.displayMetrics.scaledDensity
            )
        )
        editText.imeOptions =
            typedArray.getInt(R.styleable.MaterialEditText_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        val length: Int =
            typedArray.getInt(
                R.styleable.MaterialEditText_android_maxLength,
                64
            )
        // Replaces all existing filters with one length filter, limited to 64 characters unless
        // android:maxLength is set.
        val lengthFilter = InputFilter.LengthFilter(length)
        editText.filters = arrayOf(lengthFilter)
        // Recycled only after every attribute has been read, since the array must not be used
        // afterwards.
        typedArray.recycle()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // Runs after every change, including setText from code. It clears the error and resets
            // the hint, falling back to an empty string when android:hint was absent.
            override fun afterTextChanged(s: Editable?) {
                textInputLayout.error = null
                textInputLayout.hint = hint ?: ""
            }
        })
    }

    fun getText(): String = editText.text.toString()

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setError(error: String) {
        textInputLayout.error = error
    }

    fun onTextChanged(action: (Editable?) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Changes made while the field has no focus never reach the action, so calling
                // setText on an unfocused field does not trigger it.
                if (editText.hasFocus()) {
                    action(s)
                }
            }
        })
    }

    fun setTransformationMethod(transformationMethod: TransformationMethod) {
        editText.transformationMethod = transformationMethod
    }

    fun setHint(hint: String) {
        textInputLayout.hint = hint
    }

    /**
     * Replaces the whole input type, including any multiline flags set earlier by enableMultiline.
     */
    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun enableMultiline() {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
            InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        editText.isSingleLine = false
    }

    /**
     * Enables or disables both inner views. super is not called, so the FrameLayout's own enabled
     * state stays unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
        textInputLayout.isEnabled = enabled
    }

    companion object
}
