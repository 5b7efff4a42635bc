/*
 * Serializable Gson model of one main-page link with an id, name, sort order, image and deeplink.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MainPageLink implements Serializable {
   /**
    * The defaults, -1 for numbers and empty strings for text, remain when a key is missing. sort
    * has no getter here.
    */
   @SerializedName("id")
   private int id = -1;
   @SerializedName("name")
   private String name = "";
   @SerializedName("sort")
   private int sort = -1;
   @SerializedName("image")
   private String image = "";
   @SerializedName("deeplink")
   private String deeplink = "";

   public final int getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getDeeplink() {
      return this.deeplink;
   }
}
