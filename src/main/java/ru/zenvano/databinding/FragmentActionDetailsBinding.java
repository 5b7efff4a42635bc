/*
 * Gives typed references to the views of the fragment_action_details layout, so callers need no
 * findViewById calls of their own. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order, wraps the three included
 * sub-layouts in their own binding objects, and passes everything to the constructor. All fields
 * are final and set once, so a binding only describes the tree it was built from, and a new tree
 * needs a new instance. A missing view ends bind with an exception that names that view's id.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ru.lorrator.core.databinding.ViewExpandableDescriptionBinding;
import ru.zenvano.android.utkonoid.R;

public final class FragmentActionDetailsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ViewExpandableDescriptionBinding description;

  @NonNull
  public final View dimLayout;

  @NonNull
  public final LayoutBaseFragmentToolbarBinding layoutBaseFragmentToolbar;

  @NonNull
  public final LayoutControlButtonsBinding layoutControlButtons;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final NestedScrollView promoactionSetContent;

  @NonNull
  public final RecyclerView setsListView;

  @NonNull
  public final AppCompatTextView textActionTimeEnd;

  public FragmentActionDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView banner, @NonNull ViewExpandableDescriptionBinding description,
      @NonNull View dimLayout, @NonNull LayoutBaseFragmentToolbarBinding layoutBaseFragmentToolbar,
      @NonNull LayoutControlButtonsBinding layoutControlButtons, @NonNull RecyclerView list,
      @NonNull CircularProgressBar progress, @NonNull NestedScrollView promoactionSetContent,
      @NonNull RecyclerView setsListView, @NonNull AppCompatTextView textActionTimeEnd) {
    this.rootView = rootView;
    this.banner = banner;
    this.description = description;
    this.dimLayout = dimLayout;
    this.layoutBaseFragmentToolbar = layoutBaseFragmentToolbar;
    this.layoutControlButtons = layoutControlButtons;
    this.list = list;
    this.progress = progress;
    this.promoactionSetContent = promoactionSetContent;
    this.setsListView = setsListView;
    this.textActionTimeEnd = textActionTimeEnd;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: with true the inflater would return
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // parent still supplies the layout params for the new root.
    View root = inflater.inflate(R.layout.fragment_action_details, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true, parent is
    // expected to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that just failed.
    int id;
    // The labeled block is the single failure exit: each null lookup breaks out of it, skipping
    // the return and falling through to the throw below.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the descendants of rootView. Lookups run in this fixed order,
      // so if both banner and list were absent, only banner would be reported.
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.description;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before any of the later lookups run.
      ViewExpandableDescriptionBinding bindingDescription = ViewExpandableDescriptionBinding.bind(description);

      id = R.id.dimLayout;
      View dimLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimLayout == null) {
        break missingId;
      }

      id = R.id.layout_base_fragment_toolbar;
      View layoutBaseFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseFragmentToolbar == null) {
        break missingId;
      }
      LayoutBaseFragmentToolbarBinding bindingLayoutBaseFragmentToolbar = LayoutBaseFragmentToolbarBinding.bind(layoutBaseFragmentToolbar);

      id = R.id.layout_control_buttons;
      View layoutControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlButtons == null) {
        break missingId;
      }
      LayoutControlButtonsBinding bindingLayoutControlButtons = LayoutControlButtonsBinding.bind(layoutControlButtons);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This id constant comes from another package's R class. The lookup uses its integer value,
      // so that value must equal the id the layout gives the progress bar.
      id = com.inappstory.sdk.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.promoactionSetContent;
      NestedScrollView promoactionSetContent = ViewBindings.findChildViewById(rootView, id);
      if (promoactionSetContent == null) {
        break missingId;
      }

      id = R.id.setsListView;
      RecyclerView setsListView = ViewBindings.findChildViewById(rootView, id);
      if (setsListView == null) {
        break missingId;
      }

      id = R.id.textActionTimeEnd;
      AppCompatTextView textActionTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (textActionTimeEnd == null) {
        break missingId;
      }

      // rootView is cast, not checked: a layout whose root is not a CoordinatorLayout throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentActionDetailsBinding((CoordinatorLayout) rootView, banner,
          bindingDescription, dimLayout, bindingLayoutBaseFragmentToolbar,
          bindingLayoutControlButtons, list, progress, promoactionSetContent, setsListView,
          textActionTimeEnd);
    }
    // getResourceName turns the int id into its full resource name, such as package:id/banner, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise: callers get either a complete
    // binding or a failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
