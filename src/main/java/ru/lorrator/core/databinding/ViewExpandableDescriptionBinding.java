/*
 * Binds an expandable description whose root is an ExpandableTextView holding a collapse button
 * and a text view. bind finds the collapse button, casts the root, then finds the text. The first
 * absent child ends the lookup, and its resource name goes into the thrown exception. The root is
 * exposed as expandableTextView.
 */
package ru.lorrator.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.R;
import ru.lorrator.core.view.ExpandableTextView;

public final class ViewExpandableDescriptionBinding {
  public final ExpandableTextView expandableTextView;

  public ViewExpandableDescriptionBinding(ExpandableTextView rootView,
      TextView collapseButton, ExpandableTextView expandableTextView,
      AppCompatTextView text) {
    this.expandableTextView = expandableTextView;
  }

  public static ViewExpandableDescriptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.collapseButton;
      TextView collapseButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      // The root cast happens after the collapse button lookup but before the text lookup, so a
      // wrong root type is reported before a missing text.
      ExpandableTextView root = (ExpandableTextView) rootView;

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewExpandableDescriptionBinding(root, collapseButton,
          root, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
