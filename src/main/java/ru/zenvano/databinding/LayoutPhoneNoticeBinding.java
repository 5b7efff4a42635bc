/*
 * Wraps a FrameLayout root and its one required text child. bind casts the given view, finds the
 * child by ID below it, and either returns a holder with both references or throws with the
 * missing ID's resource name.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutPhoneNoticeBinding {

    /** Корневой вью. */
    public final FrameLayout root;

    /** Поле сообщения. */
    public final AppCompatTextView textNotice;

    public LayoutPhoneNoticeBinding(
            FrameLayout rootView,
            FrameLayout root,
            AppCompatTextView textNotice
    ) {
        this.root = root;
        this.textNotice = textNotice;
    }

    /** @return Связанный вью. */
    @NonNull
    public static LayoutPhoneNoticeBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when the text child exists.
        FrameLayout rootLayout = (FrameLayout) view;
        int id = R.id.textNotice;
        AppCompatTextView textNotice = ViewBindings.findChildViewById(view, id);
        if (textNotice == null) {
            String resName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        return new LayoutPhoneNoticeBinding(rootLayout, rootLayout, textNotice);
    }
}
