/*
 * Wraps a FrameLayout root that has no looked-up children; bind only casts the given view and
 * passes it for both constructor arguments.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class LayoutScreenProgressBinding {

    @NonNull
    public final FrameLayout rootView;

    public LayoutScreenProgressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScreenProgressBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException with the message rootView before the cast is tried.
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout layout = (FrameLayout) rootView;
        return new LayoutScreenProgressBinding(layout, layout);
    }
}
