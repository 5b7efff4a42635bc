/*
 * A spinner-like field built from an inflated layout. It shows either a gray hint or the set text
 * with a title above it, plus an optional down arrow, a progress indicator and one of three
 * underline states: normal, pass or error. XML attributes configure it once in init. Afterwards
 * setText, setHint and setTitle update the stored strings, and textRefresh decides what is
 * displayed.
 */
package ru.lorrator.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import ru.lorrator.core.R;

public class ZenvanoSpinner extends FrameLayout {
    public View mMainLayout;
    public TextView mEditText;
    public TextView mSpinnerTitle;
    public View arrowDown;
    public View underlinePass;
    public View underlineNormal;
    public View underlineError;
    public View exclamationPoint;
    public View progress;
    public boolean hideArrowDown;
    public int textColor;

    /**
     * Read once from the attributes; only setError consults it.
     */
    public boolean showExclamationPoint;
    public String hint = "";
    /**
     * Empty text means the hint is shown instead; null is stored as empty.
     */
    public String text = "";
    public String title = "";

    public ZenvanoSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        TypedArray aa = getContext().obtainStyledAttributes(attrs, R.styleable.ZenvanoSpinner);
        // Inflation must come first, since every lookup below searches the inflated children.
        mMainLayout = FrameLayout.inflate(getContext(), R.layout.view_zenvano_spinner, this);

        mEditText = mMainLayout.findViewById(R.id.spinnerText);
        mSpinnerTitle = mMainLayout.findViewById(R.id.spinnerTitle);
        progress = mMainLayout.findViewById(R.id.progress);
        arrowDown = mMainLayout.findViewById(R.id.arrowRight);
        exclamationPoint = mMainLayout.findViewById(R.id.exclamationPoint);

        underlineError = mMainLayout.findViewById(R.id.underlineError);
        underlineNormal = mMainLayout.findViewById(R.id.underlineNormal);
        underlinePass = mMainLayout.findViewById(R.id.underlinePass);

        int gravity = aa.getInt(R.styleable.ZenvanoEditText_android_gravity, Gravity.NO_GRAVITY);
        mEditText.setGravity(gravity);

        hideArrowDown = aa.getBoolean(R.styleable.ZenvanoSpinner_hideArrowDown, false);
        showExclamationPoint = aa.getBoolean(R.styleable.ZenvanoSpinner_showExclamationPoint, false);
        arrowDown.setVisibility(hideArrowDown ? View.GONE : View.VISIBLE);
        // Hidden until setError runs with showExclamationPoint set.
        exclamationPoint.setVisibility(View.GONE);

        setHint(aa.getString(R.styleable.ZenvanoSpinner_hint));
        setTitle(aa.getString(R.styleable.ZenvanoSpinner_title));

        textColor = aa.getColor(R.styleable.ZenvanoSpinner_textColor,
                ContextCompat.getColor(getContext(), R.color.styleLightPrimary));
        setTextColor(textColor);

        // Runs after setTextColor because that call colors the field with textColor even while the
        // hint is shown; this refresh restores the gray hint color when text is empty.
        textRefresh();

        setNormal();
        aa.recycle();
    }

    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        textRefresh();
    }

    /**
     * Unlike setHint this does not refresh, so a new title appears only on the next textRefresh,
     * for example after setText.
     */
    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }


    /**
     * For example, with text empty the hint appears in gray and the title is hidden; with text "A"
     * the field shows A in textColor and the title becomes visible.
     */
    public final void textRefresh() {
        if (TextUtils.isEmpty(text)) {
            mEditText.setText(hint);
            mEditText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.styleLightGrayBlue, null));
            mSpinnerTitle.setVisibility(GONE);
        } else {
            mEditText.setText(text);
            mEditText.setTextColor(textColor);
            mSpinnerTitle.setText(title);
            mSpinnerTitle.setVisibility(VISIBLE);
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        textRefresh();
    }

    @Override
    public void setTextAlignment(int textAlignment) {
        mEditText.setTextAlignment(textAlignment);
    }

    /**
     * Stores the color and applies it at once without a refresh, so a visible hint takes this
     * color until the next textRefresh.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        mEditText.setTextColor(textColor);
    }

    public TextView getTextView() {
        return mEditText;
    }

    public String getText() {
        return text;
    }

    public void showProgress() {
        progress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    /**
     * The pass state lives only in the underline's visibility, so this is true after setPass until
     * setNormal or setError runs.
     */
    public boolean isPass() {
        return underlinePass.getVisibility() == VISIBLE;
    }

    public void setNormal() {
        underlineError.setVisibility(GONE);
        underlineNormal.setVisibility(VISIBLE);
        underlinePass.setVisibility(GONE);
        exclamationPoint.setVisibility(GONE);
    }

    public void setPass() {
        underlineError.setVisibility(GONE);
        underlineNormal.setVisibility(GONE);
        underlinePass.setVisibility(VISIBLE);
        exclamationPoint.setVisibility(GONE);
    }

    /**
     * When showExclamationPoint is false the mark's visibility is left unchanged; setNormal and
     * setPass both hide it.
     */
    public void setError() {
        underlineError.setVisibility(VISIBLE);
        underlineNormal.setVisibility(GONE);
        underlinePass.setVisibility(GONE);
        if (showExclamationPoint) exclamationPoint.setVisibility(VISIBLE);
    }


}
