/*
 * Gson-read flag from "registeredNewLoyalty" telling whether loyalty is registered, compared and
 * printed by value.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class LoyaltyStatusResponseBody {

  @SerializedName("registeredNewLoyalty")
  private boolean isLoyaltyRegistered;

  public final boolean isLoyaltyRegistered() {
    return isLoyaltyRegistered;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LoyaltyStatusResponseBody)) {
      return false;
    } else {
      return this.isLoyaltyRegistered == ((LoyaltyStatusResponseBody) other).isLoyaltyRegistered;
    }
  }

  @Override
  public int hashCode() {
    // Equality and hash use this one flag alone, so equal objects share hash 1 for true and 0 for
    // false.
    return this.isLoyaltyRegistered ? 1 : 0;
  }

  @Override
  public String toString() {
    return "LoyaltyStatusResponseBody(isLoyaltyRegistered=" + this.isLoyaltyRegistered + ")";
  }
}
