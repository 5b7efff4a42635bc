/*
 * Maps PaymentSystem to and from its JSON string for Gson. Any card brand that read() does not
 * recognise falls back to CARD instead of null.
 */
package com.torletor.platform.cart.android.dto

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.torletor.platform.cart.entity.payment.PaymentSystem

class PaymentSystemJsonAdapter : TypeAdapter<PaymentSystem>() {
    override fun write(writer: JsonWriter?, system: PaymentSystem?) {
        if (system != null) {
            // Written in the spelling read() takes back, so MASTER goes out as "MASTERCARD".
            writer?.value(if (system == PaymentSystem.MASTER) "MASTERCARD" else system.name)
        } else {
            writer?.nullValue()
        }
    }

    /**
     * Matching ignores case after uppercasing. CARD is written as "CARD", which matches no branch
     * here and so reads back through the fallback as CARD.
     */
    override fun read(reader: JsonReader?) = when (reader?.nextString()?.uppercase()) {
        "MASTERCARD" -> PaymentSystem.MASTER
        "MIR" -> PaymentSystem.MIR
        "VISA" -> PaymentSystem.VISA
        else -> PaymentSystem.CARD
    }
}
