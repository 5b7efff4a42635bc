/*
 * One goods entry in a promotion, which sorts by Position and prints as its GoodsItemId.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public class PromoactionGoods implements Comparable<PromoactionGoods>, Serializable{

  private static final long serialVersionUID = -4055001776112214890L;

  public int Id;
  public int PromoactionId;
  public String PromoactionCategoryId;
  public String GoodsItemId;
  public int Position;
  public double OldPrice;

  public boolean isEmpty;
  public GoodsItem goodsItem;
  public String NameCategory;

  @Override
  public String toString() {
    return GoodsItemId;
  }

  @Override
  public int compareTo(PromoactionGoods promoactionGoods) {
    // Integer.compare avoids the overflow that subtracting positions could hit. For example
    // Position 2 against 5 gives a negative result, so sorting puts the entry at position 2 first.
    return Integer.compare(Position, promoactionGoods.Position);
  }

}
