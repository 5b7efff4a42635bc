/*
 * Android string resource ids for the payment SDK's binding, card, order and public key validation
 * messages, all assigned once in the static initializer.
 */
package ru.prirario.mobile.payment.sdk.core;

public final class R$string {
    /**
     * These fields are static final with no initializer, so Java requires the static block to
     * assign each of them exactly once or the class fails to compile; adding a field means adding
     * its assignment there too.
     */
    public static final int rbs_binding_incorrect;
    public static final int rbs_binding_required;
    public static final int rbs_card_incorrect_card_holder;
    public static final int rbs_card_incorrect_cvc;
    public static final int rbs_card_incorrect_expiry;
    public static final int rbs_card_incorrect_length;
    public static final int rbs_card_incorrect_number;
    public static final int rbs_order_incorrect_length;
    public static final int rbs_pub_key_required;

    static {
        rbs_binding_incorrect = 2131887096;
        rbs_binding_required = 2131887098;
        rbs_card_incorrect_card_holder = 2131887099;
        rbs_card_incorrect_cvc = 2131887100;
        rbs_card_incorrect_expiry = 2131887101;
        rbs_card_incorrect_length = 2131887102;
        rbs_card_incorrect_number = 2131887103;
        rbs_order_incorrect_length = 2131887104;
        rbs_pub_key_required = 2131887105;
    }
}
