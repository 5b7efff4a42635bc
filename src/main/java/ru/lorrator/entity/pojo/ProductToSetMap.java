/*
 * Serializable Gson record linking a goods item ("GoodsItemId") to a set ("SetId"), with its own
 * id and position kept as strings. Only the set and product ids have getters.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ProductToSetMap implements Serializable {
   @SerializedName("Id")
   private String id;
   @SerializedName("SetId")
   private String setId;
   @SerializedName("GoodsItemId")
   private String productId;
   @SerializedName("Position")
   private String position;

   public final String getSetId() {
      return this.setId;
   }

   public final String getProductId() {
      return this.productId;
   }
}
