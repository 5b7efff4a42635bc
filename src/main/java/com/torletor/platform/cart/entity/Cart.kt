/*
 * Holds one cart snapshot as read-only values plus one mutable bonus choice, and defines value
 * equality by hand. equals compares every property, including the current bonusUsing, while
 * hashCode folds in every property except bonusUsing. So two carts that differ only in bonus
 * choice are unequal but hash alike. Reassigning bonusUsing therefore never moves a Cart already
 * used as a key in a hash-based set or map. toString lists each property in declaration order.
 */
package com.torletor.platform.cart.entity

import com.torletor.platform.useraddress.data.UserAddress
import java.math.BigDecimal

/**
 * This is a plain class rather than a data class, so no copy or componentN functions exist.
 * Equality, hashing and text come only from the overrides below.
 */
class Cart(
    val baseTotalCost: BigDecimal,
    val bonusAvailableMin: Int?,
    val bonusAvailableMax: Int?,
    val bonusAvailableMaxReal: Int?,
    val bonusMinConsumption: Int?,
    // Not a property itself: it gives bonusUsing its starting value, which can be set again later.
    using: BonusCartUsing?,
    val cartNotices: CartNotices,
    val deliveryIntervalId: String?,
    val deliveryTypeId: Int,
    val deliveryPrice: BigDecimal,
    val discountValue: BigDecimal,
    val pointsValue: BigDecimal?,
    val delivery: Delivery,
    val deliveryStoreId: String?,
    val errorCode: String?,
    val freeDelivery: Boolean,
    val id: String,
    val cartPromocodeList: List<CartPromocode>?,
    val orderBuyerNote: String?,
    val promocodeActionList: List<PromocodeAction>?,
    val pavilionId: String,
    val positionsCount: Int,
    val promocodeDiscountValue: BigDecimal,
    val saving: BigDecimal,
    val totalWeight: BigDecimal,
    val totalVolume: BigDecimal,
    val totalCost: BigDecimal,
    val userId: Int,
    val userAddressId: String,
    val userAddress: UserAddress?,
    val gifts: List<Gift>,
    val isCharity: Boolean,
    val isAllowHomeDelivery: Boolean,
    val chips: Int?,
    val chipsTotal: Int?,
    val appliedChips: Int?,
    val availableChips: Int?,
    val isOrderUpdating: Boolean?,
    val pavOrderId: String?
) {
    /**
     * This is the only var. Callers may swap the bonus choice after construction, which changes
     * equals results and toString output but leaves hashCode untouched.
     */
    var bonusUsing: BonusCartUsing? = using

    override fun equals(other: Any?): Boolean {
        // The same reference skips every field check.
        if (this === other) return true
        // Null and any non-Cart return false here, which lets the lines below read other's
        // properties through a smart cast.
        if (other !is Cart) return false
        // BigDecimal equality also compares scale, so amounts such as 2.5 and 2.50 make two carts
        // unequal. The same holds for every BigDecimal property checked below.
        if (baseTotalCost != other.baseTotalCost) return false
        if (bonusAvailableMin != other.bonusAvailableMin) return false
        if (bonusAvailableMax != other.bonusAvailableMax) return false
        if (bonusAvailableMaxReal != other.bonusAvailableMaxReal) return false
        if (bonusMinConsumption != other.bonusMinConsumption) return false
        // This compares the value held at call time, so an equal pair can stop being equal once
        // either side's bonusUsing is reassigned.
        if (bonusUsing != other.bonusUsing) return false
        if (cartNotices != other.cartNotices) return false
        if (deliveryIntervalId != other.deliveryIntervalId) return false
        if (deliveryTypeId != other.deliveryTypeId) return false
        if (deliveryPrice != other.deliveryPrice) return false
        if (discountValue != other.discountValue) return false
        if (pointsValue != other.pointsValue) return false
        if (delivery != other.delivery) return false
        if (deliveryStoreId != other.deliveryStoreId) return false
        if (errorCode != other.errorCode) return false
        if (freeDelivery != other.freeDelivery) return false
        if (id != other.id) return false
        // For these nullable lists, null never equals an empty list. Non-null lists match only
        // when they have the same elements in the same order.
        if (cartPromocodeList != other.cartPromocodeList) return false
        if (orderBuyerNote != other.orderBuyerNote) return false
        if (promocodeActionList != other.promocodeActionList) return false
        if (pavilionId != other.pavilionId) return false
        if (positionsCount != other.positionsCount) return false
        if (promocodeDiscountValue != other.promocodeDiscountValue) return false
        if (saving != other.saving) return false
        if (totalWeight != other.totalWeight) return false
        if (totalVolume != other.totalVolume) return false
        if (totalCost != other.totalCost) return false
        if (userId != other.userId) return false
        if (userAddressId != other.userAddressId) return false
        if (userAddress != other.userAddress) return false
        if (gifts != other.gifts) return false
        if (isCharity != other.isCharity) return false
        if (isAllowHomeDelivery != other.isAllowHomeDelivery) return false
        if (chips != other.chips) return false
        if (chipsTotal != other.chipsTotal) return false
        if (appliedChips != other.appliedChips) return false
        if (availableChips != other.availableChips) return false
        if (isOrderUpdating != other.isOrderUpdating) return false
        if (pavOrderId != other.pavOrderId) return false
        // This is reached only when every listed property matches.
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from baseTotalCost. For each later property it multiplies the running
        // total by 31 and adds that property's hash, letting Int overflow wrap. Nullable values
        // add 0 when null.
        var result = baseTotalCost.hashCode()
        result = result * 31 + (bonusAvailableMin?.hashCode() ?: 0)
        result = result * 31 + (bonusAvailableMax?.hashCode() ?: 0)
        result = result * 31 + (bonusAvailableMaxReal?.hashCode() ?: 0)
        result = result * 31 + (bonusMinConsumption?.hashCode() ?: 0)
        // bonusUsing does not contribute to the hash
        result = result * 31 + 0
        result = result * 31 + cartNotices.hashCode()
        // deliveryIntervalId is nullable, and Kotlin's hashCode on a nullable receiver gives 0 for
        // null. This matches the ?: 0 form used elsewhere, and the same applies to errorCode
        // below.
        result = result * 31 + deliveryIntervalId.hashCode()
        // An Int hashes to its own value, so it is added directly. For example, with result 10 and
        // deliveryTypeId 3 this step gives 310 + 3 = 313.
        result = result * 31 + deliveryTypeId
        result = result * 31 + deliveryPrice.hashCode()
        result = result * 31 + discountValue.hashCode()
        result = result * 31 + (pointsValue?.hashCode() ?: 0)
        result = result * 31 + delivery.hashCode()
        result = result * 31 + (deliveryStoreId?.hashCode() ?: 0)
        result = result * 31 + errorCode.hashCode()
        // Booleans count as 1 for true and 0 for false, and the same pattern is used for isCharity
        // and isAllowHomeDelivery.
        result = result * 31 + (if (freeDelivery) 1 else 0)
        result = result * 31 + id.hashCode()
        // Null adds 0, while an empty list adds the list hash of 1. So null and empty lists
        // normally hash apart, just as equals treats them as different.
        result = result * 31 + (cartPromocodeList?.hashCode() ?: 0)
        result = result * 31 + (orderBuyerNote?.hashCode() ?: 0)
        result = result * 31 + (promocodeActionList?.hashCode() ?: 0)
        result = result * 31 + pavilionId.hashCode()
        result = result * 31 + positionsCount
        result = result * 31 + promocodeDiscountValue.hashCode()
        result = result * 31 + saving.hashCode()
        result = result * 31 + totalWeight.hashCode()
        result = result * 31 + totalVolume.hashCode()
        result = result * 31 + totalCost.hashCode()
        result = result * 31 + userId
        result = result * 31 + userAddressId.hashCode()
        result = result * 31 + (userAddress?.hashCode() ?: 0)
        // The gifts list hash depends on element order and each element's own hash, consistent
        // with the order-sensitive list comparison in equals.
        result = result * 31 + gifts.hashCode()
        result = result * 31 + (if (isCharity) 1 else 0)
        result = result * 31 + (if (isAllowHomeDelivery) 1 else 0)
        result = result * 31 + (chips?.hashCode() ?: 0)
        result = result * 31 + (chipsTotal?.hashCode() ?: 0)
        result = result * 31 + (appliedChips?.hashCode() ?: 0)
        result = result * 31 + (availableChips?.hashCode() ?: 0)
        // The nullable Boolean uses its boxed hash when present, so true, false and null each
        // contribute differently.
        result = result * 31 + (isOrderUpdating?.hashCode() ?: 0)
        result = result * 31 + (pavOrderId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text is built by string concatenation, where a null property appears as the word
        // null. Nested objects such as userAddress, delivery and gifts show through their own
        // toString.
        return "Cart(baseTotalCost=" + baseTotalCost + ", bonusAvailableMin=" + bonusAvailableMin +
            ", bonusAvailableMax=" + bonusAvailableMax + ", bonusAvailableMaxReal=" + bonusAvailableMaxReal +
            ", bonusMinConsumption=" + bonusMinConsumption + ", bonusUsing=" + bonusUsing + ", cartNotices=" +
            cartNotices + ", deliveryIntervalId=" + deliveryIntervalId + ", deliveryTypeId=" + deliveryTypeId +
            ", deliveryPrice=" + deliveryPrice + ", discountValue=" + discountValue + ", pointsValue=" +
            pointsValue + ", delivery=" + delivery + ", deliveryStoreId=" + deliveryStoreId + ", errorCode=" +
            errorCode + ", freeDelivery=" + freeDelivery + ", id=" + id + ", cartPromocodeList=" +
            cartPromocodeList + ", orderBuyerNote=" + orderBuyerNote + ", promocodeActionList=" +
            promocodeActionList + ", pavilionId=" + pavilionId + ", positionsCount=" + positionsCount +
            ", promocodeDiscountValue=" + promocodeDiscountValue + ", saving=" + saving + ", totalWeight=" +
            totalWeight + ", totalVolume=" + totalVolume + ", totalCost=" + totalCost + ", userId=" + userId +
            ", userAddressId=" + userAddressId + ", userAddress=" + userAddress + ", gifts=" + gifts +
            ", isCharity=" + isCharity + ", isAllowHomeDelivery=" + isAllowHomeDelivery + ", chips=" + chips +
            ", chipsTotal=" + chipsTotal + ", appliedChips=" + appliedChips + ", availableChips=" + availableChips +
            ", isOrderUpdating=" + isOrderUpdating + ", pavOrderId=" + pavOrderId + ")"
    }
}
