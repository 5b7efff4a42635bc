/*
 * Gson body for an order-add call that wraps a Utkoresponse of OrderList found under "Response".
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderAddResponseBody extends Utkoresponse.BaseBody implements Serializable {
   @SerializedName("Response")
   private Utkoresponse<OrderList> response;

   public final Utkoresponse<OrderList> getResponse() {
      return this.response;
   }

   /**
    * This constructor is protected on a final class, so only code in this package can call it. It
    * passes null errors to BaseBody.
    */
   protected OrderAddResponseBody() {
      super(null);
   }

}
