/*
 * Maps PromocodeDiscountType to and from its JSON string for Gson. write() emits the spelling that
 * read() accepts, and read() turns any unknown value into null rather than failing.
 */
package com.torletor.platform.cart.android.dto

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.torletor.platform.cart.entity.PromocodeDiscountType

class PaymentDiscountTypeJsonAdapter : TypeAdapter<PromocodeDiscountType>() {
    override fun write(writer: JsonWriter?, type: PromocodeDiscountType?) {
        if (type != null) {
            // Written in the spelling read() takes back, so PERCENT goes out as "PROCENT".
            writer?.value(if (type == PromocodeDiscountType.PERCENT) "PROCENT" else type.name)
        } else {
            writer?.nullValue()
        }
    }

    /**
     * The input is uppercased before matching, so "procent" also gives PERCENT. Any other text,
     * "PERCENT" included, returns null, as does a null reader.
     */
    override fun read(reader: JsonReader?): PromocodeDiscountType? =
        when (reader?.nextString()?.uppercase()) {
            "PROCENT" -> PromocodeDiscountType.PERCENT
            "ABSOLUTE" -> PromocodeDiscountType.ABSOLUTE
            else -> null
        }
}
