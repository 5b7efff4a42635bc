/*
 * Compound text field that inflates a layout holding an EditText, a title, an arrow icon and three
 * underlines, configures them once from XML attributes in init, then forwards most setters and
 * listeners to the inner EditText. The title's visibility is recomputed by refreshTitle on each
 * text change and after setText, according to the showTitleIfFilled flag. Clicks on the arrow go
 * to an optional OnArrowDownClickListener, which can be set at any time after construction.
 */
package ru.lorrator.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.lorrator.core.R;

public class ZenvanoEditText extends FrameLayout {

    public EditText mEditText;
    public AppCompatTextView mTitle;
    public View mMainLayout;
    public ViewGroup mTextInputLayout;
    public View arrowDown; // arrow icon: right or down

    public View underlineError;
    public View underlineNormal;
    public View underlinePass;

    public float textSize;
    public int gravity;

    public String title;
    public String hint;
    public boolean showTitleIfFilled;
    public boolean showLine;
    public int textPaddingBottom;
    public OnArrowDownClickListener onArrowDownClickListener;

    public ZenvanoEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Every attribute is read between obtainStyledAttributes and recycle at the end, so any new
     * attribute read must also be placed before that recycle call.
     */
    public final void init(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ZenvanoEditText);

        // With this view passed as root, inflate attaches the layout to this frame and returns the
        // root, so the lookups below search the inflated children.
        mMainLayout = inflate(getContext(), R.layout.view_zenvano_edit_text, this);
        FontManager.setFont(mMainLayout);
        mTextInputLayout = mMainLayout.findViewById(R.id.textInputLayout);
        mEditText = mMainLayout.findViewById(R.id.edit_text);
        mTitle = mMainLayout.findViewById(R.id.title);
        // The arrow view is bound to the arrowRight id, even though the field and listener call it
        // arrowDown.
        arrowDown = mMainLayout.findViewById(R.id.arrowRight);
        underlineError = mMainLayout.findViewById(R.id.underlineError);
        underlineNormal = mMainLayout.findViewById(R.id.underlineNormal);
        underlinePass = mMainLayout.findViewById(R.id.underlinePass);

        // getDimension already returns pixels, which is why setTextSize later uses
        // COMPLEX_UNIT_PX; a scaled unit there would scale the size a second time.
        textSize = attributes.getDimension(R.styleable.ZenvanoEditText_et_textSize, getResources().getDimension(R.dimen.defaultZenvanoEditTextSize));
        // Despite the name, this value is applied as the bottom margin of textInputLayout, not as
        // padding; the fractional part is truncated by the int cast.
        textPaddingBottom = (int) attributes.getDimension(R.styleable.ZenvanoEditText_et_paddingBottom, getResources().getDimension(R.dimen.defaultZenvanoEditTextPaddingBottom));

        showTitleIfFilled = attributes.getBoolean(R.styleable.ZenvanoEditText_et_showTitleIfFilled, false);

        showArrowDown(attributes.getBoolean(R.styleable.ZenvanoEditText_et_showArrowDown, false));

        getEditText().setImeOptions(attributes.getInt(R.styleable.ZenvanoEditText_android_imeOptions, EditorInfo.IME_ACTION_NEXT));

        // Defaulting to the current colors keeps whatever the inflated layout set when the
        // attribute is absent.
        mEditText.setTextColor(attributes.getColor(R.styleable.ZenvanoEditText_et_textColor, mEditText.getCurrentTextColor()));
        mEditText.setHintTextColor(attributes.getColor(R.styleable.ZenvanoEditText_et_textHintColor, mEditText.getCurrentHintTextColor()));

        title = attributes.getString(R.styleable.ZenvanoEditText_et_title);
        hint = attributes.getString(R.styleable.ZenvanoEditText_et_hint);
        gravity = attributes.getInt(R.styleable.ZenvanoEditText_android_gravity, Gravity.NO_GRAVITY);
        showLine = attributes.getBoolean(R.styleable.ZenvanoEditText_et_showLine, true);

        int inputType = attributes.getInt(R.styleable.ZenvanoEditText_android_inputType, InputType.TYPE_CLASS_TEXT);

        int lines = attributes.getInt(R.styleable.ZenvanoEditText_et_lines, 1);
        int maxLength = attributes.getInt(R.styleable.ZenvanoEditText_android_maxLength, -1);

        // The android:editable attribute, default true, decides whether the inner EditText starts
        // enabled.
        boolean enable = attributes.getBoolean(R.styleable.ZenvanoEditText_android_editable, true);

        setHint(hint);
        mTitle.setText(title);
        // The title takes the hint color attribute, not the text color, falling back to its own
        // current color.
        mTitle.setTextColor(attributes.getColor(R.styleable.ZenvanoEditText_et_textHintColor, mTitle.getCurrentTextColor()));
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mEditText.setInputType(inputType);
        mEditText.setLines(lines);
        mEditText.setGravity(gravity);
        mEditText.setEnabled(enable);

        // The default of -1, or any value of zero or less, adds no length limit; a positive value
        // replaces any filters already on the EditText with a single LengthFilter.
        if (maxLength > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the title appears as soon as the first character is typed
                // and hides again when the field is cleared.
                refreshTitle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (!showLine) {
            hideLine();
        }

        // Sets the initial title state, since no text change has fired yet at this point.
        refreshTitle();

        // The cast requires textInputLayout's parent in the inflated layout to be a LinearLayout;
        // any other parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextInputLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, textPaddingBottom);
        mTextInputLayout.setLayoutParams(layoutParams);

        // The listener is looked up on each click, so a null listener means the click is ignored.
        arrowDown.setOnClickListener(v -> {
            if (onArrowDownClickListener != null) {
                onArrowDownClickListener.onClick();
            }
        });

        attributes.recycle();
    }

    public void setEditTextLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mEditText.setLayoutParams(layoutParams);
    }

    /**
     * Only the inner EditText is toggled; super is not called, so the frame's own enabled state
     * stays unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mEditText.setEnabled(enabled);
    }

    /**
     * Focus changes are reported for the inner EditText, since the frame itself is not the focused
     * view.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mEditText.setOnFocusChangeListener(listener);
    }

    /**
     * With showTitleIfFilled, an empty field uses INVISIBLE so the title keeps its space and the
     * layout does not jump; without the flag the title is GONE whatever the text.
     */
    public void refreshTitle() {
        if (showTitleIfFilled) {
            if (!TextUtils.isEmpty(mEditText.getText())) {
                mTitle.setVisibility(VISIBLE);
            } else {
                mTitle.setVisibility(INVISIBLE);
            }
        } else {
            mTitle.setVisibility(GONE);
        }
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setText(String text) {
        mEditText.setText(text);
        refreshTitle();
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    /**
     * Requires the EditText's layout params to be LinearLayout.LayoutParams, as layout gravity is
     * a field of that class.
     */
    public void setLayoutGravity(int gravity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEditText.getLayoutParams();
        params.gravity = gravity;
        mEditText.setLayoutParams(params);
    }

    public void setMaxLines(int maxLines) {
        mEditText.setMaxLines(maxLines);
    }

    public void setRawInputType(int inputType) {
        mEditText.setRawInputType(inputType);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mEditText.setOnEditorActionListener(listener);
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    public CharSequence getHint() {
        return mEditText.getHint();
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mEditText.addTextChangedListener(textWatcher);
    }

    public void showArrowDown(boolean show) {
        arrowDown.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * All three underline states are hidden together, so no underline shows regardless of state.
     */
    public void hideLine() {
        underlineError.setVisibility(GONE);
        underlineNormal.setVisibility(GONE);
        underlinePass.setVisibility(GONE);
    }

    public interface OnArrowDownClickListener{
        void onClick();
    }

    public void setOnArrowDownClickListener(OnArrowDownClickListener onArrowDownClickListener){
        this.onArrowDownClickListener = onArrowDownClickListener;
    }
}
