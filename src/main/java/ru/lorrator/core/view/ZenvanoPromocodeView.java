/*
 * Promo code panel for the shopping cart. Apply, or the keyboard's Done action, passes the typed
 * code to OnPromocodeListener, and Cancel clears the field and notifies the listener. Outside code
 * then calls refreshPromoCode with the code, its actions and whether it is applied; this locks the
 * field, swaps Apply for Cancel and rebuilds one notice row per action. showError and hideError
 * switch the message and the red background tint, and clearing the field also hides the error.
 */
package ru.lorrator.core.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import ru.lorrator.core.R;
import ru.lorrator.core.features.ExpValues;
import ru.lorrator.core.features.FeatureProvider;
import ru.lorrator.entity.pojo.Cart;
import ru.lorrator.network.backend.utils.AppUtils;

public class ZenvanoPromocodeView extends LinearLayout {

    public OnPromocodeListener listener;

    public View root;
    public ClearableEditText editPromoCode;
    public View buttonApply;
    public View buttonCancel;
    public LinearLayout actionList;
    public AppCompatTextView error;

    public ZenvanoPromocodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        root = inflate(getContext(), R.layout.view_shopping_cart_promocode_apply, this);
        editPromoCode = root.findViewById(R.id.editPromoCode);
        buttonApply = root.findViewById(R.id.buttonApply);
        buttonCancel = root.findViewById(R.id.buttonCancel);
        actionList = root.findViewById(R.id.actionList);
        error = root.findViewById(R.id.error);

        editPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Apply is enabled only for non-empty input; emptying the field also removes any
                // error shown for the previous code.
                buttonApply.setEnabled(!s.toString().isEmpty());
                if (s.toString().isEmpty()) {
                    hideError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        buttonApply.setOnClickListener(v -> {
            String value = editPromoCode.getText().toString();
            if (listener != null) {
                listener.onButtonApplyClick(value);
            }
        });

        // Clearing the text first also triggers the watcher, which disables Apply and hides the
        // error before the listener hears of the cancel.
        buttonCancel.setOnClickListener(v -> {
            editPromoCode.setText("");
            if (listener != null) {
                listener.onButtonCancelClick();
            }
        });

        // Done submits the current text just like Apply; returning true consumes the action, while
        // other actions fall through to default handling.
        editPromoCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (listener != null) {
                    listener.onButtonApplyClick(v.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    public EditText getEditText() {
        return editPromoCode;
    }

    /**
     * Rebuilds the whole panel on each call: old notice rows are removed first, so repeated calls
     * do not stack duplicates.
     */
    public void refreshPromoCode(String promoCode, List<Cart.PromocodeAction> actions, boolean applied) {
        editPromoCode.setHint(getContext().getString(R.string.have_promocode));
        editPromoCode.setText(promoCode);
        // An applied code is locked: the field is disabled and the clear control shows only for a
        // non-applied, non-empty code.
        editPromoCode.setEnabled(!applied);
        editPromoCode.setClearVisible(!applied && !promoCode.isEmpty());
        editPromoCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        actionList.removeAllViews();

        // Notices are built only for a non-empty code, and only while the experiment value is
        // anything other than TEST.
        if (!TextUtils.isEmpty(promoCode) && FeatureProvider.INSTANCE.getExpHidePromoPromptKey().getValue() != ExpValues.TEST) {
            for (Cart.PromocodeAction promocodeAction : actions) {

                String discount = "";
                String discountText = "";
                String freeDeliveryText = "";
                String minCostText = "";

                // For the Procent type the percentage comes from getDiscountByPromocode; otherwise
                // the amount from getDiscount is formatted as a price.
                if (promocodeAction.getDiscountType().equals("Procent")) {
                    discount = promocodeAction.getDiscountByPromocode() + "%";
                } else {
                    discount = AppUtils.getPrice(promocodeAction.getDiscount(), "");
                }

                if (promocodeAction.getMinCost() > 0) {
                    minCostText = " на заказы от " + AppUtils.getPrice(promocodeAction.getMinCost(), "");
                }

                // The discount line is gated on getDiscount() even for percentage codes, so a
                // percentage code with zero discount shows no discount text.
                if (promocodeAction.getDiscount() > 0) {
                    discountText = "Скидка " + discount + minCostText;
                }

                if (promocodeAction.isFreeDelivery()) {
                    freeDeliveryText = "Бесплатная доставка";
                }

                // With no discount text, the minimum-order clause attaches to the free-delivery
                // text instead, e.g. free delivery with minCost 500 yields the free-delivery
                // phrase followed by the 500 threshold.
                if (TextUtils.isEmpty(discountText)) {
                    freeDeliveryText += minCostText;
                }

                // The separator is added only when both parts exist, e.g. 10% with free delivery
                // gives the discount text, then ". ", then the free-delivery text.
                String separator = !TextUtils.isEmpty(discountText) && !TextUtils.isEmpty(freeDeliveryText) ? ". " : "";

                // Inflated with a null parent, so the item root's XML layout params are ignored
                // and addView applies the list's default params.
                AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_promo_notice, null);
                String itemTextValue = String.format("%s%s%s", discountText, separator, freeDeliveryText);
                textView.setText(itemTextValue);
                actionList.addView(textView);
            }
        }

        // Apply and Cancel occupy the same slot via INVISIBLE, so switching between them keeps the
        // layout width stable.
        buttonApply.setVisibility(applied ? INVISIBLE : VISIBLE);
        buttonCancel.setVisibility(applied ? VISIBLE : INVISIBLE);
    }

    /**
     * Tints the field's background red with SRC_IN; hideError undoes this by clearing the filter.
     */
    public void showError(String errorText) {
        error.setVisibility(VISIBLE);
        error.setText(errorText);
        int errorColor = getContext().getColor(R.color.red);
        editPromoCode.getBackground().setColorFilter(errorColor, PorterDuff.Mode.SRC_IN);
    }

    public final void hideError() {
        error.setVisibility(GONE);
        editPromoCode.getBackground().clearColorFilter();
    }

    public void setOnPromocodeListener(OnPromocodeListener listener) {
        this.listener = listener;
    }

    public interface OnPromocodeListener {
        void onButtonApplyClick(String newValue);

        void onButtonCancelClick();
    }
}
