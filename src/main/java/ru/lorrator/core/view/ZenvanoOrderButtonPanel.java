/*
 * Order button panel that inflates a layout with a single text button, titles it from the ob_title
 * attribute, and redirects click handling and the enabled state to that inner button instead of to
 * the panel.
 */
package ru.lorrator.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.lorrator.core.R;

public class ZenvanoOrderButtonPanel extends LinearLayout {

    public View mMainLayout;
    public AppCompatTextView mOrderButton;

    public ZenvanoOrderButtonPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ZenvanoOrderButtonPanel);

        mMainLayout = inflate(getContext(), R.layout.layout_order_button, this);

        mOrderButton = mMainLayout.findViewById(R.id.createOrderButton);
        mOrderButton.setText(attributes.getString(R.styleable.ZenvanoOrderButtonPanel_ob_title));
        attributes.recycle();
    }

    public void setTitle(String title) {
        mOrderButton.setText(title);
    }

    /**
     * Clicks go to the inner button, and isEnabled reads back from that same button, so the
     * enabled state and click handling always refer to one view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOrderButton.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enable) {
        mOrderButton.setEnabled(enable);
    }

    @Override
    public boolean isEnabled() {
        return mOrderButton.isEnabled();
    }
}
