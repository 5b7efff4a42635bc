/*
 * Gives typed access to the layout_cart_notice layout: a FrameLayout holding one required text
 * view, textNotice. inflate creates the tree and passes it to bind. bind casts the root before
 * looking up textNotice and throws if that child is absent. rootView and rootContainer always
 * refer to the same FrameLayout.
 */
package ru.lorrator.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.cart.R;

public final class LayoutCartNoticeBinding {
    public final FrameLayout rootView;

    public final FrameLayout rootContainer;

    public final AppCompatTextView textNotice;

    public LayoutCartNoticeBinding(FrameLayout rootView, FrameLayout rootContainer, AppCompatTextView textNotice) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.textNotice = textNotice;
    }

    public static LayoutCartNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cart_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCartNoticeBinding bind(View rootView) {
        // The cast runs first, so a root of another type fails with ClassCastException before
        // textNotice is ever checked.
        FrameLayout rootContainer = (FrameLayout) rootView;
        int id = R.id.textNotice;
        AppCompatTextView textNotice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textNotice != null) {
            return new LayoutCartNoticeBinding(rootContainer, rootContainer, textNotice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
