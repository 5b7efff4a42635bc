/*
 * Serializable Gson model of limits on updating an order: current and maximum item counts, current
 * and maximum weights, and a build start time. limitsOk tests the count and weight limits.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderUpdateLimits implements Serializable {
   @SerializedName("itemCount")
   private int itemCount;
   @SerializedName("maxOrderWeight")
   private String maxOrderWeight;
   @SerializedName("maxItemCount")
   private int maxItemCount;
   @SerializedName("orderWeight")
   private String orderWeight;
   @SerializedName("startBuildTime")
   private String startBuildTime;

   public final int getMaxItemCount() {
      return this.maxItemCount;
   }

   public final int getItemCount() {
      return this.itemCount;
   }

   public final String getMaxOrderWeight() {
      return this.maxOrderWeight;
   }

   public final String getOrderWeight() {
      return this.orderWeight;
   }

   public final String getStartBuildTime() {
      return this.startBuildTime;
   }

   /**
    * Passes when the item count is at most the maximum and the weight is at most the maximum
    * weight; for example 3 of 5 items and "2.5" of "10" gives true. Weights are stored as text and
    * parsed on every call. A null weight throws NullPointerException and non-numeric text throws
    * NumberFormatException.
    */
   public final boolean limitsOk() {
      int countDiff = this.maxItemCount - this.itemCount;
      double orderWeight = Double.parseDouble(this.orderWeight);
      double maxOrderWeight = Double.parseDouble(this.maxOrderWeight);
      return countDiff >= 0 && maxOrderWeight >= orderWeight;
   }
}
