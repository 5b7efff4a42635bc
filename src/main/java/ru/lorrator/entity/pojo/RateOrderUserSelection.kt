/*
 * Models one selectable rating option, pairing imageRes and messageRes with a mutable isSelected
 * flag and a property code string. Because isSelected is a var that takes part in equals and
 * hashCode, toggling it changes both. That matters for instances held in hash-based collections.
 */
package ru.lorrator.entity.pojo

class RateOrderUserSelection(val imageRes: Int, val messageRes: Int, var isSelected: Boolean, val property: String) {

    companion object {
        /**
         * The choice codes are String constants, and nothing inside this class refers to them.
         */
        const val CHOICE_NEUTRAL = "0"
        const val CHOICE_BAD = "1"
        const val CHOICE_GOOD = "4"

// Values for property field
        const val APP_CONVENIENCE = "7"
        const val PRICES_PROMOTIONS = "6"
        const val TEAM_WORK_LENTOCHKA = "11"
        const val GOODS_QUALITY = "12"
        const val GOODS_ASSORTMENT = "8"
        const val DELIVERY_TIME = "9"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RateOrderUserSelection) return false

        if (imageRes != other.imageRes) return false
        if (messageRes != other.messageRes) return false
        if (isSelected != other.isSelected) return false
        if (property != other.property) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts the hash from imageRes itself and then folds in the other fields with a
        // multiplier of 31, in the same order that equals checks them.
        var result = imageRes
        result = 31 * result + messageRes
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + property.hashCode()
        return result
    }

    override fun toString(): String {
        return "RateOrderUserSelection(imageRes=$imageRes, messageRes=$messageRes, isSelected=$isSelected, property=$property)"
    }


}
