/*
 * Shows numbered cooking steps. Each row gets the step's Description and a number taken from its
 * position, and a tap passes the step to the listener. addRecipeIngredients replaces the whole
 * list and redraws; until it is first called, items is null and no rows show.
 */
package ru.torletor.lentochka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.lorrator.entity.pojo.RecipeCookingList;
import ru.zenvano.android.utkonoid.R;

public class RecipeStepsAdapter extends RecyclerView.Adapter<RecipeStepsAdapter.RecipeStepsViewHolder> {

    public List<RecipeCookingList> items;
    /**
     * May be null, and taps then do nothing.
     */
    public final OnRecipeStepsClickListener listener;

    public interface OnRecipeStepsClickListener {
        void onRecipeIngredientsClick(RecipeCookingList item);
    }

    public RecipeStepsAdapter(OnRecipeStepsClickListener onRecipeStepsClickListener) {
        listener = onRecipeStepsClickListener;
    }

    /**
     * Keeps the caller's list rather than a copy; each call redraws every row.
     */
    public void addRecipeIngredients(List<RecipeCookingList> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecipeStepsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_steps, parent, false);
        return new RecipeStepsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeStepsViewHolder holder, int position) {
        final RecipeCookingList item = items.get(position);

        // The lambda captures the step bound now and replaces the listener from the holder's
        // previous row.
        holder.root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecipeIngredientsClick(item);
            }
        });

        holder.text.setText(item.Description);
        // Numbers count from 1 by list position, so position 0 shows "1"; the number follows list
        // order, not any field of the step.
        holder.stepNumber.setText(String.valueOf(position + 1));
    }

    public static class RecipeStepsViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView text;
        public final TextView stepNumber;

        public RecipeStepsViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            this.text = itemView.findViewById(R.id.text);
            this.stepNumber = itemView.findViewById(R.id.stepNumber);
        }
    }
}
