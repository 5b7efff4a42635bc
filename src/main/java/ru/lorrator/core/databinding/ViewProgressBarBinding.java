/*
 * Binds a view that is itself a CircularProgressBar and exposes it as progress. bind rejects a
 * null root with a NullPointerException naming rootView, then casts it; a view of another type
 * throws ClassCastException.
 */
package ru.lorrator.core.databinding;

import android.view.View;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.Objects;

/**
 * ViewBinding для виджета кругового индикатора загрузки.
 */
public final class ViewProgressBarBinding {
  public final CircularProgressBar progress;

  public ViewProgressBarBinding(CircularProgressBar rootView,
      CircularProgressBar progress) {
    this.progress = progress;
  }

  public static ViewProgressBarBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    CircularProgressBar progress = (CircularProgressBar) rootView;
    return new ViewProgressBarBinding(progress, progress);
  }
}
