/*
 * Lists goods categories as clickable names and marks the one whose Id equals selectedCategory as
 * selected. The tapped category is reported to a CategoryListener. Top and bottom spacer views
 * frame the list by showing only on the first and last rows.
 */
package ru.torletor.lentochka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.lorrator.entity.pojo.GoodsCategoryList;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public ArrayList<GoodsCategoryList.GoodsCategory> items;
    public CategoryListener listener;

    /**
     * Holds a category Id, not a list position. It is compared with each item's Id on bind, so a
     * change needs a rebind to show.
     */
    public int selectedCategory;

    public interface CategoryListener {

        void onCategoryClick(GoodsCategoryList.GoodsCategory category);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView categoryName;
        public View topSpaceDivider;
        public View bottomSpaceDivider;

        public CategoryViewHolder(View view) {
            super(view);

            categoryName = view.findViewById(R.id.categoryName);
            topSpaceDivider = view.findViewById(R.id.topSpaceDivider);
            bottomSpaceDivider = view.findViewById(R.id.bottomSpaceDivider);
        }
    }

    public CategoryAdapter(final CategoryListener listener,
                           final ArrayList<GoodsCategoryList.GoodsCategory> items,
                           final int categoryId) {
        this.items = items;
        this.listener = listener;
        selectedCategory = categoryId;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog_spinner, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final GoodsCategoryList.GoodsCategory category = items.get(position);

        holder.topSpaceDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // In a single-item list both spacers show. With three items, row 0 shows only the top one,
        // row 2 only the bottom one, and row 1 neither.
        holder.bottomSpaceDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.categoryName.setText(category.Name);
        holder.categoryName.setSelected(category.Id == selectedCategory);

        holder.categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null listener raises a NullPointerException, which is caught and logged. The
                // catch also swallows any NullPointerException thrown inside onCategoryClick.
                try {
                    listener.onCategoryClick(category);
                } catch (NullPointerException exception) {
                    Timber.e(exception);
                }
            }
        });
    }
}
