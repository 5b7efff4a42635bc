/*
 * Tokenization settings for Gson: a fixed type string plus gateway parameters whose merchant id is
 * chosen when they are constructed.
 */
package ru.torletor.lentochka;

import com.google.gson.annotations.SerializedName;

public final class TokenizationSpecification {

    @SerializedName("type")
    private final String type = "PAYMENT_GATEWAY";

    @SerializedName("parameters")
    private final TokenizationSpecificationParametrs parameters = new TokenizationSpecificationParametrs();

}
