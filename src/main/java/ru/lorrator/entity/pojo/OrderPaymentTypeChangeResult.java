/*
 * Result of changing an order's payment type: the order id and payment URL from "OrderId" and
 * "PaymentUrl", with an error array handed to BaseBody.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderPaymentTypeChangeResult extends Utkoresponse.BaseBody implements Serializable {
   @SerializedName("OrderId")
   private final String orderId;
   @SerializedName("PaymentUrl")
   private final String paymentUrl;

   /**
    * Both fields are final and set here, so their values cannot change after construction.
    */
   public OrderPaymentTypeChangeResult(String orderId, String paymentUrl, Utkerror[] utkerrors) {
      super(utkerrors);
      this.orderId = orderId;
      this.paymentUrl = paymentUrl;
   }

   public final String getOrderId() {
      return this.orderId;
   }

   public final String getPaymentUrl() {
      return this.paymentUrl;
   }

}
