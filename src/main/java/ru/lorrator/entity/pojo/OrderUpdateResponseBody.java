/*
 * Serializable Gson body of an order update: an order read from the "OrderList" key and a status
 * string from "Status".
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderUpdateResponseBody implements Serializable {
   @SerializedName("OrderList")
   private Order order;
   @SerializedName("Status")
   private String status;

   public final String getStatus() {
      return this.status;
   }

   public final Order getOrder() {
      return this.order;
   }

}
