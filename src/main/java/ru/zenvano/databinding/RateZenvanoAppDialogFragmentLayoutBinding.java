/*
 * Creates or wraps the rating dialog's view tree: a LinearLayout root with two buttons, a title
 * and a message text, a comment field, a logo image and a rating view. inflate builds the tree
 * from the layout resource and passes it to bind. bind requires all seven children and keeps the
 * two buttons, the comment field, the rating view and the root for the dialog code. If a child is
 * missing, binding stops with a NullPointerException that names its resource.
 */
package ru.zenvano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ru.lorrator.core.view.RatingView;
import ru.lorrator.core.view.ZenvanoEditText;
import ru.zenvano.android.utkonoid.R;

public final class RateZenvanoAppDialogFragmentLayoutBinding {
  public final TextView buttonOne;

  public final TextView buttonTwo;

  /**
   * The same object that was passed to bind, cast to LinearLayout; no getRoot accessor exists
   * here, so callers read this field.
   */
  public final LinearLayout root;

  public final ZenvanoEditText userComment;

  public final RatingView zenvanoAppRating;

  public RateZenvanoAppDialogFragmentLayoutBinding(LinearLayout rootView,
      TextView buttonOne, TextView buttonTwo, LinearLayout root,
      AppCompatTextView textDialogTitle, AppCompatTextView textMessage,
      ZenvanoEditText userComment, ImageView utkologo,
      RatingView zenvanoAppRating) {
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.root = root;
    this.userComment = userComment;
    this.zenvanoAppRating = zenvanoAppRating;
  }

  /**
   * Inflates with attachToParent false and adds the view itself only when asked, so the value
   * passed on to bind is always the layout's own root, never the parent. When attachToParent is
   * true, parent must not be null, or addView throws NullPointerException.
   */
  public static RateZenvanoAppDialogFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_zenvano_app_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in the fixed order buttonOne, buttonTwo, textDialogTitle, textMessage,
   * userComment, utkologo, zenvanoAppRating. For example, a layout without textMessage fails with
   * textMessage named, even if later views are also absent.
   */
  public static RateZenvanoAppDialogFragmentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOne;
      TextView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      TextView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // The cast comes between lookups. A root that is not a LinearLayout therefore throws
      // ClassCastException after both buttons are found and before the other five children are
      // checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.textDialogTitle;
      AppCompatTextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.userComment;
      ZenvanoEditText userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.utkologo;
      ImageView utkologo = ViewBindings.findChildViewById(rootView, id);
      if (utkologo == null) {
        break missingId;
      }

      id = R.id.zenvanoAppRating;
      RatingView zenvanoAppRating = ViewBindings.findChildViewById(rootView, id);
      if (zenvanoAppRating == null) {
        break missingId;
      }

      // root is passed twice, once as rootView and once as root, and the root field holds it.
      return new RateZenvanoAppDialogFragmentLayoutBinding(root, buttonOne,
          buttonTwo, root, textDialogTitle, textMessage, userComment, utkologo, zenvanoAppRating);
    }
    // id holds the value assigned before the failed search, so the message names the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
