/*
 * Gson target holding one link read from the "webView" key.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class HelpdeskEddyResponse {

  @SerializedName("webView")
  private String link;

  public HelpdeskEddyResponse() {
  }

  public final String getLink() {
    return link;
  }
}
