/*
 * Two month choices, CURRENT and NEXT, which Gson maps from and to the strings "current" and
 * "next".
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public enum MonthlyCategoryType {
   @SerializedName("current")
   CURRENT("current"),
   @SerializedName("next")
   NEXT("next");

   private final String value;

   private MonthlyCategoryType(String value) {
      this.value = value;
   }
}
