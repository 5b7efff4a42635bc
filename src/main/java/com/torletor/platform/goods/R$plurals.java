/*
 * Holds the integer Android resource id of the goods votes plurals entry, which picks its text by
 * count.
 */
package com.torletor.platform.goods;

public final class R$plurals {
    public static final int lp_goods_votes = 2131755015;
}
