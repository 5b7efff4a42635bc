/*
 * Lists recipes in a RecyclerView in one of two looks fixed at construction: isShownOnMainPage
 * picks the row layout and whether the image is cropped to a circle. Binding the last row asks the
 * listener for the next page, and addRecipes then swaps in the new list and redraws everything. A
 * tap passes the bound recipe to the listener.
 */
package ru.torletor.lentochka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.lorrator.core.view.CircleTransformation;
import ru.lorrator.entity.pojo.RecipeList;
import ru.zenvano.android.utkonoid.R;

public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipeViewHolder> {

    public List<RecipeList.Recipe> items;
    /**
     * May be null; clicks and next-page requests are then skipped.
     */
    public final RecipeClickListener listener;
    public final Picasso imageLoader;
    public final boolean isShownOnMainPage;

    public interface RecipeClickListener {
        void onRecipeClick(RecipeList.Recipe item);
        /**
         * Does nothing by default, so a listener that does not page need not implement it.
         */
        default void onLoadNextRecipes() {
        }
    }

    public RecipeAdapter(boolean isShownOnMainPage, RecipeClickListener listener) {
        this.listener = listener;
        imageLoader = Picasso.get();
        this.isShownOnMainPage = isShownOnMainPage;
    }

    /**
     * Replaces the whole list rather than appending, so a caller that pages must pass the full
     * accumulated list. items stays null until this is first called, and getItemCount reports no
     * rows until then.
     */
    public void addRecipes(List<RecipeList.Recipe> recipes) {
        items = recipes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecipeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the flag picks the layout; viewType is not read because every row is the same kind.
        int layoutId = isShownOnMainPage ? R.layout.item_recipe_main : R.layout.item_recipe_recipes;

        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecipeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeViewHolder holder, int position) {
        final RecipeList.Recipe item = items.get(position);

        // The lambda captures the recipe bound now and replaces the listener left from the
        // holder's previous row.
        holder.root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecipeClick(item);
            }
        });

        holder.nameRecipe.setText(item.Name);

        // Both branches show a placeholder while the image loads; only the list-page branch
        // applies CircleTransformation.
        if (isShownOnMainPage) {
            imageLoader
                    .load(item.getImageResampleUrl())
                    .placeholder(R.drawable.placeholder_good_photo)
                    .into(holder.imageRecipe);
        } else {
            imageLoader
                    .load(item.getImageResampleUrl())
                    .transform(new CircleTransformation())
                    .placeholder(R.drawable.placeholder_good_photo)
                    .into(holder.imageRecipe);
        }

        // Fires whenever the last position is bound, including rebinds of that row, so with 20
        // recipes it fires each time position 19 binds. The count check always passes while a row
        // is being bound.
        if (getItemCount() > 0 && position >= getItemCount() - 1) {
            if (listener != null) {
                listener.onLoadNextRecipes();
            }
        }
    }

    /**
     * Looks up the row's views once, for either layout; both layouts must contain these ids.
     */
    public static class RecipeViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView nameRecipe;
        public final AppCompatImageView imageRecipe;

        public RecipeViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            this.nameRecipe = itemView.findViewById(R.id.nameRecipe);
            this.imageRecipe = itemView.findViewById(R.id.imageRecipe);
        }
    }
}
