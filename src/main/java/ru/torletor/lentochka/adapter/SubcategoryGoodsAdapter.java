/*
 * Binds category chips in a RecyclerView and highlights the one whose id equals selectedCategory;
 * the first chip is also highlighted when selectedCategory equals rootCategory and its name
 * matches a fixed string. Tapping a chip reports its id, name, level and previous selected state
 * to the listener, then selects it. If isNeedReselectItem is set, tapping the chip that is already
 * selected falls back to rootCategory instead. Both ids are zero until set.
 */
package ru.torletor.lentochka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.lorrator.entity.pojo.CategoryInterface;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class SubcategoryGoodsAdapter extends RecyclerView.Adapter<SubcategoryGoodsAdapter.SubcategoryViewHolder> {

    public interface SubcategoryListener {
        void onSubcategorySelect(int subcategoryId, String subcategoryName, int depth, boolean source);
    }

    public SubcategoryListener listener;
    public ArrayList<? extends CategoryInterface> items;
    public int selectedCategory;
    public int rootCategory;
    public boolean isNeedReselectItem;

    public SubcategoryGoodsAdapter(SubcategoryListener listener, ArrayList<? extends CategoryInterface> items, boolean isNeedReselectItem) {
        this.items = items;
        this.listener = listener;
        this.isNeedReselectItem = isNeedReselectItem;
    }

    /**
     * Does not refresh the list on its own; a notifying call must follow.
     */
    public void setRootCategory(int categoryId) {
        this.rootCategory = categoryId;
    }

    public void setSelectedCategory(int id) {
        this.selectedCategory = id;
        notifyDataSetChanged();
    }

    public int getSelectedCategory() {
        return selectedCategory;
    }

    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    public void updateAdapter(int rootCategory, int subCategory) {
        setRootCategory(rootCategory);
        setSelectedCategory(subCategory);
        notifyDataSetChanged();
    }

    public void setCategoriesId(int rootCategory, int subCategory) {
        setRootCategory(rootCategory);
        setSelectedCategory(subCategory);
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
        CategoryInterface item = this.items.get(position);
        holder.categoryName.setText(item.getName());
        if (position == 0) {
            // Example: with rootCategory 10 and selectedCategory 10, the first item is highlighted
            // if its name equals the fixed string, even though its own id differs.
            holder.categoryName.setSelected((selectedCategory == rootCategory && item.getName().equals("\u0412\u0441\u0435")) || item.getId() == selectedCategory);
        } else {
            // While the root is selected, no other position is highlighted, even one whose id
            // equals the root id.
            holder.categoryName.setSelected(!(selectedCategory == rootCategory) && item.getId() == selectedCategory);
        }

        holder.root.setOnClickListener(v -> {
            try {
                // The last argument is computed before the selection changes, so it tells whether
                // the tapped item was already selected. A null listener is only logged, and the
                // selection still updates.
                listener.onSubcategorySelect(item.getId(), item.getName(), item.getCategoryLevel(), item.getId() == selectedCategory);
            } catch (NullPointerException e) {
                Timber.e(e);
            }

            if (item.getId() == selectedCategory && isNeedReselectItem) {
                setSelectedCategory(rootCategory);
            } else {
                setSelectedCategory(item.getId());
            }

        });
    }

    public static class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView root;
        public TextView categoryName;

        public SubcategoryViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            categoryName = itemView.findViewById(R.id.categoryName);
        }

    }
}
