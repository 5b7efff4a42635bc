/*
 * Serializable response body that pairs the FormUrl value with the error array passed to the
 * Utkoresponse.BaseBody constructor; both are set once at construction.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AddCardResponseBody extends Utkoresponse.BaseBody implements Serializable {

    @SerializedName("FormUrl")
    private final String formUrl;

    public AddCardResponseBody(final String formUrl,
            final Utkerror[] errors) {
        super(errors);
        this.formUrl = formUrl;
    }

    public final String getFormUrl() { return formUrl; }

}
