/*
 * Gson body carrying one payment URL from the "paymentUrl" key, null when the key is absent.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class PaymentOrderResponseBody {

  @SerializedName("paymentUrl")
  private String paymentUrl;

  public PaymentOrderResponseBody() {
  }

  public final String getPaymentUrl() {
    return this.paymentUrl;
  }
}
