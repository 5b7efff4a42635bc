/*
 * Binds a FrameLayout root containing filter and sort FrameLayouts, their two TextViews, another
 * FrameLayout and an included subcategories layout. bind collects the children in order, builds
 * the include's binding through LayoutSubcategoriesBinding.bind, and passes everything to the
 * constructor. The root reaches the constructor twice, as rootView and as controlLayout, and
 * controlLayout is the field that holds it.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutControlButtonsBinding {
  @NonNull
  public final FrameLayout buttonFilter;

  @NonNull
  public final FrameLayout buttonSort;

  @NonNull
  public final FrameLayout controlLayout;

  @NonNull
  public final LayoutSubcategoriesBinding layoutSubcategories;

  @NonNull
  public final FrameLayout sortingAndFilteringButtonsLayout;

  @NonNull
  public final TextView sortingTitle;

  @NonNull
  public final TextView textFilter;

  public LayoutControlButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buttonFilter, @NonNull FrameLayout buttonSort,
      @NonNull FrameLayout controlLayout, @NonNull LayoutSubcategoriesBinding layoutSubcategories,
      @NonNull FrameLayout sortingAndFilteringButtonsLayout, @NonNull TextView sortingTitle,
      @NonNull TextView textFilter) {
    this.buttonFilter = buttonFilter;
    this.buttonSort = buttonSort;
    this.controlLayout = controlLayout;
    this.layoutSubcategories = layoutSubcategories;
    this.sortingAndFilteringButtonsLayout = sortingAndFilteringButtonsLayout;
    this.sortingTitle = sortingTitle;
    this.textFilter = textFilter;
  }

  @NonNull
  public static LayoutControlButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonFilter;
      FrameLayout buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.buttonSort;
      FrameLayout buttonSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSort == null) {
        break missingId;
      }

      // The root is taken by cast between lookups, so this step needs no id and cannot break out.
      // It throws ClassCastException if the root is not a FrameLayout.
      FrameLayout controlLayout = (FrameLayout) rootView;

      id = R.id.layout_subcategories;
      // The include is found as a plain View and bound only after the null check.
      // LayoutSubcategoriesBinding.bind then runs its own checks and may throw for ids inside the
      // include.
      View layoutSubcategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubcategories == null) {
        break missingId;
      }
      LayoutSubcategoriesBinding binding_layoutSubcategories = LayoutSubcategoriesBinding.bind(layoutSubcategories);

      id = R.id.sortingAndFilteringButtonsLayout;
      FrameLayout sortingAndFilteringButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingAndFilteringButtonsLayout == null) {
        break missingId;
      }

      id = R.id.sortingTitle;
      TextView sortingTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortingTitle == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      return new LayoutControlButtonsBinding((FrameLayout) rootView, buttonFilter, buttonSort,
          controlLayout, binding_layoutSubcategories, sortingAndFilteringButtonsLayout, sortingTitle,
          textFilter);
    }
    // For example, if buttonFilter, buttonSort and the include are found but
    // sortingAndFilteringButtonsLayout is not, id still holds
    // R.id.sortingAndFilteringButtonsLayout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
