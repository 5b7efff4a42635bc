/*
 * Holds a payment type search result and passes an error array to BaseBody. The result field has
 * no SerializedName, so Gson matches it by field name.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public final class PaymentTypeSearchResponseBody extends Utkoresponse.BaseBody implements Serializable {
   private final PaymentTypesResult result;

   public PaymentTypeSearchResponseBody(PaymentTypesResult result, Utkerror[] utkerrors) {
      super(utkerrors);
      this.result = result;
   }

   public final PaymentTypesResult getResult() {
      return this.result;
   }

}
