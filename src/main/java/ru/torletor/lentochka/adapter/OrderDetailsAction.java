/*
 * Pairs each order action with a string resource for its label and a drawable for its icon, so a
 * menu can be built by iterating the values. REPEAT_PAYMENT uses the same icon as VIEW_DETAILS.
 */
package ru.torletor.lentochka.adapter;

import ru.zenvano.android.utkonoid.R;

public enum OrderDetailsAction {
    CALL_COURIER(R.string.call_couirer, R.drawable.ic_phone),
    REPEAT_ORDER(R.string.repeat_order, R.drawable.ic_repeat),
    CHAT_SUPPORT(R.string.ask_question, R.drawable.ic_chat_bold),
    RATE_ORDER(R.string.rate_order, R.drawable.ic_star_empty),
    EDIT_ORDER(R.string.edit_order, R.drawable.ic_edit_order),
    EDIT_ORDER_CANCEL(R.string.edit_order_cancel, R.drawable.ic_edit_order_cancel),
    CANCEL_ORDER(R.string.cancel_order, R.drawable.ic_cancel_red),
    HIDE_ORDER(R.string.hide_order, R.drawable.ic_visibility_off),
    VIEW_DETAILS(R.string.order_details, R.drawable.ic_menu_order),
    REPEAT_PAYMENT(R.string.pay_again, R.drawable.ic_menu_order);

    /**
     * These are resource ids from R, fixed per constant; the getters below return the same values
     * as these public fields.
     */
    public final int textRes;
    public final int icon;

    OrderDetailsAction(int textRes, int icon) {
        this.textRes = textRes;
        this.icon = icon;
    }

    public final int getTextRes() {
        return textRes;
    }

    public final int getIcon() {
        return icon;
    }
}
