/*
 * Shows saved cart templates as rows with name, item count and price. Taps on a row and on its buy
 * button are reported to an OnCartTemplateListener. The adapter displays the list it was given by
 * reference, so changes to that list show only after the adapter is notified.
 */
package ru.torletor.lentochka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import ru.lorrator.entity.pojo.CartTemplate;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.zenvano.android.utkonoid.R;

public class CartTemplateAdapter extends RecyclerView.Adapter<CartTemplateAdapter.CartTemplateViewHolder> {

    /**
     * The list is used as given, not copied, and getItemCount reads its size on each call.
     */
    public ArrayList<CartTemplate> items;
    public OnCartTemplateListener listener;

    public interface OnCartTemplateListener {
        void onButtonBuyClicked(CartTemplate item);

        void onTemplateClicked(CartTemplate item);
    }

    public static class CartTemplateViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public AppCompatTextView textName;
        public AppCompatTextView textPrice;
        public AppCompatTextView textCount;
        public View buttonBuy;

        public CartTemplateViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.root);
            textName = view.findViewById(R.id.textName);
            textPrice = view.findViewById(R.id.textPrice);
            textCount = view.findViewById(R.id.textCount);
            buttonBuy = view.findViewById(R.id.buttonBuy);
        }
    }

    public CartTemplateAdapter(OnCartTemplateListener listener, ArrayList<CartTemplate> items) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public CartTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_template, parent, false);
        return new CartTemplateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CartTemplateViewHolder holder, int position) {
        final CartTemplate item = items.get(position);

        // The lambdas capture this row's item, and the listener is checked at click time, so with
        // a null listener taps do nothing.
        holder.root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTemplateClicked(item);
            }
        });
        holder.textName.setText(item.Name);
        // Formats with the device's default locale: the count, a space, then the word form that
        // AppUtils.getPostfixByCount picks for that count.
        holder.textCount.setText(String.format(Locale.getDefault(), "%d %s", item.Count, AppUtils.getPostfixByCount("товар", item.Count)));
        holder.textPrice.setText(AppUtils.getPrice(item.Price, ""));
        holder.buttonBuy.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonBuyClicked(item);
            }
        });

    }
}
