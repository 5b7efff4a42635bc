/*
 * Serializable Gson pair of integer bounds read from "Max" and "Min", compared and hashed by
 * value.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MiniMax implements Serializable {
   @SerializedName("Max")
   private int max;
   @SerializedName("Min")
   private int min;

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof MiniMax) {
            MiniMax miniMax = (MiniMax)other;
            if(this.max == miniMax.max && this.min == miniMax.min) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Hash combines both fields; for example max 10 and min 2 give 10*31+2 = 312. This matches
      // equals, which compares both fields.
      return this.max * 31 + this.min;
   }

   @Override
   public String toString() {
      return "MiniMax(max=" + this.max + ", min=" + this.min + ")";
   }
}
