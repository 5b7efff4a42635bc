/*
 * Binds a LinearLayout root with a show-all TextView and a RecyclerView. bind requires both
 * children, then casts the root, which the constructor receives twice, as rootView and as
 * noveltiesLayout.
 */
package ru.zenvano.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.zenvano.android.utkonoid.R;

public final class LayoutNoveltiesBinding {
  @NonNull
  public final TextView buttonShowAllNovelties;

  @NonNull
  public final RecyclerView listNovelties;

  public LayoutNoveltiesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonShowAllNovelties, @NonNull RecyclerView listNovelties,
      @NonNull LinearLayout noveltiesLayout) {
    this.buttonShowAllNovelties = buttonShowAllNovelties;
    this.listNovelties = listNovelties;
  }

  @NonNull
  public static LayoutNoveltiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonShowAllNovelties;
      TextView buttonShowAllNovelties = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowAllNovelties == null) {
        break missingId;
      }

      id = R.id.listNovelties;
      RecyclerView listNovelties = ViewBindings.findChildViewById(rootView, id);
      if (listNovelties == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a missing child is reported before a wrong
      // root type would be.
      LinearLayout noveltiesLayout = (LinearLayout) rootView;

      return new LayoutNoveltiesBinding((LinearLayout) rootView, buttonShowAllNovelties,
          listNovelties, noveltiesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
