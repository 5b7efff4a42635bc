/*
 * Binds promotion category chips with string ids and marks the one whose Id equals
 * selectedCategory; an empty string means none is selected. A tap toggles the selection: it clears
 * it if that chip was selected and selects the chip otherwise, refreshing every row. It then
 * passes the resulting id and the chip's name to the listener.
 */
package ru.torletor.lentochka.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.lorrator.core.view.FontManager;
import ru.lorrator.entity.pojo.PromoActionCategory;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class SubcategoryPromoactionAdapter extends RecyclerView.Adapter<SubcategoryPromoactionAdapter.SubcategoryViewHolder> {

    public interface SubcategoryListener {
        void onSubcategorySelect(String categoryId, String categoryName);
    }

    public SubcategoryListener listener;
    public Drawable selectedCategoryBackground = null;
    public float selectedCategoryElevation;
    public boolean isSelectedCategoryDecorationWritten = false;
    public ArrayList<PromoActionCategory> items;
    public String selectedCategory;

    public SubcategoryPromoactionAdapter(SubcategoryListener listener, String selectedCategory, ArrayList<PromoActionCategory> items) {
        this.items = items;
        // A null id is stored as an empty string, which is the same value a deselecting tap sets.
        this.selectedCategory = selectedCategory != null ? selectedCategory : "";
        this.listener = listener;
    }

    public final void setSelectedCategory(String id) {
        this.selectedCategory = id;
        notifyDataSetChanged();
    }

    @Override
    public SubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategory, parent, false);
        return new SubcategoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SubcategoryViewHolder holder, int position) {

        // The first bind records the dp4 elevation and the layout's own root background before any
        // bind removes backgrounds, so later selected rows on older devices get that background
        // back. The flag keeps later binds from recording a removed, null background.
        if (!isSelectedCategoryDecorationWritten) {
            selectedCategoryElevation = holder.itemView.getContext().getResources().getDimension(R.dimen.dp4);
            selectedCategoryBackground = holder.root.getBackground();
            isSelectedCategoryDecorationWritten = true;
        }

        PromoActionCategory item = this.items.get(position);
        holder.categoryName.setText(item.Name);
        holder.categoryName.setSelected(item.Id.equals(selectedCategory));

        holder.root.setOnClickListener(v -> {
            if (item.Id.equals(selectedCategory)) {
                setSelectedCategory("");
            } else {
                setSelectedCategory(item.Id);
            }
            try {
                // This runs after the selection changes, so the listener gets the new value:
                // tapping the selected chip with id 5 sends an empty string.
                listener.onSubcategorySelect(selectedCategory, item.Name);
            } catch (NullPointerException e) {
                Timber.e(e);
            }
        });

        if (holder.categoryName.isSelected()) {
            // On API 21 and later the selected chip is marked by elevation; on earlier versions it
            // is marked by showing or removing the root background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.root.setElevation(selectedCategoryElevation);
            } else {
                holder.root.setBackground(selectedCategoryBackground);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.root.setElevation(0);
            } else {
                holder.root.setBackground(null);
            }
        }
    }

    public static class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView categoryName;

        public SubcategoryViewHolder(View itemView) {
            super(itemView);
            FontManager.setFont(itemView);
            root = itemView.findViewById(R.id.root);
            categoryName = itemView.findViewById(R.id.categoryName);
        }

    }
}
