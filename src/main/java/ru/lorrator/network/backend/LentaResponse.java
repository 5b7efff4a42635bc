/*
 * Generic result envelope that Gson fills from the result and error keys of a JSON response, with
 * R as the per-call payload type; a key absent from the JSON leaves its field null.
 */
package ru.lorrator.network.backend;

import com.google.gson.annotations.SerializedName;

public final class LentaResponse<R> {
   @SerializedName("result")
   private final R result;
   @SerializedName("error")
   private final Error error;

   public LentaResponse(R result, Error error) {
      this.result = result;
      this.error = error;
   }

   public final R getResult() {
      return this.result;
   }

   public final Error getError() {
      return this.error;
   }
}
