package ru.lorrator.cart.promocode.data;

import kotlin.coroutines.Continuation;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.Utkoresponse;

/**
 * Promocode activation
 */
public interface PromocodeRepository {
  /**
   * Add promocode to cart
   */
  public abstract Object applyPromocode(String promocode,
      Continuation<? super Utkoresponse.BaseBody> continuation);

  /**
   * Clear promocode from cart
   */
  public abstract Object clearPromocode(Continuation<? super Utkoresponse.BaseBody> continuation);

  /**
   * Cart lookup
   */
  public abstract Object cartLookup(Continuation<? super CartList> continuation);
}
