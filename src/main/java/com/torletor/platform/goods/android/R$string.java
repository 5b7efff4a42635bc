/*
 * Holds one int constant per goods-module string resource, each named after its resource. Because
 * the fields are static final compile-time constants, their values are inlined wherever they are
 * used.
 */
package com.torletor.platform.goods.android;

public final class R$string {
  public static final int lp_core_goods_android_add_to_cart=0x7f1202a9;

  public static final int lp_core_goods_android_buy_for_stamps=0x7f1202aa;

  public static final int lp_core_goods_android_cost_with_unit=0x7f1202ac;

  public static final int lp_core_goods_android_item=0x7f1202ad;

  public static final int lp_core_goods_android_return_goods=0x7f1202b1;

  public static final int lp_core_goods_android_to_format=0x7f1202b2;

  public static final int lp_core_goods_android_units_short=0x7f1202b3;

  public static final int lp_core_goods_android_with_rubbles=0x7f1202b4;

  public static final int lp_core_goods_android_without_stamps=0x7f1202b5;
}
