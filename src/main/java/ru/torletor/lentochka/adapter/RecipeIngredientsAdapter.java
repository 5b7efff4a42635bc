/*
 * Shows recipe ingredients as rows with a name and an amount. addRecipeIngredients swaps in the
 * whole list and redraws, and a tap on a row hands that ingredient to the listener.
 */
package ru.torletor.lentochka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.lorrator.entity.pojo.RecipeIngredientList;
import ru.zenvano.android.utkonoid.R;

/**
 * Ingredient rows. items stays null until addRecipeIngredients is called, and getItemCount reports
 * no rows until then.
 */
public class RecipeIngredientsAdapter extends RecyclerView.Adapter<RecipeIngredientsAdapter.RecipeIngredientsViewHolder> {

    public List<RecipeIngredientList> items;
    /**
     * May be null, and taps then do nothing.
     */
    public final RecipeIngredientsClickListener listener;

    public interface RecipeIngredientsClickListener {
        void onRecipeIngredientsClick(RecipeIngredientList item);
    }

    public RecipeIngredientsAdapter(RecipeIngredientsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to it appear only after another
     * notify; each call redraws every row.
     */
    public void addRecipeIngredients(List<RecipeIngredientList> recipeList) {
        items = recipeList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecipeIngredientsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_ingredients, parent, false);
        return new RecipeIngredientsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeIngredientsViewHolder holder, int position) {
        final RecipeIngredientList item = items.get(position);

        // The lambda captures the ingredient bound now and replaces the listener from the holder's
        // previous row.
        holder.root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecipeIngredientsClick(item);
            }
        });

        holder.text.setText(item.Name);

        // Joins amount and unit with one space, so HowMany 200 and HowManyUnit "g" give "200 g"; a
        // null field prints as "null" through string concatenation.
        String units = item.HowMany + " " + item.HowManyUnit;
        holder.units.setText(units);
    }

    /**
     * Looks up the row's views once when the holder is created.
     */
    public static class RecipeIngredientsViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView text;
        public final TextView units;

        public RecipeIngredientsViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            this.text = itemView.findViewById(R.id.text);
            this.units = itemView.findViewById(R.id.units);
        }
    }
}
