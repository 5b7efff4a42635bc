/*
 * Holds the display values for one product in a listing, mostly strings ready to print plus flags
 * and counts. Equality, hashing and toString are written out by hand over the same twenty
 * constructor properties. Two instances built from identical values therefore compare equal and
 * hash alike. Adding or removing a property means editing all three members together, or equal
 * objects could hash differently.
 */
package ru.lorrator.core.view.compose.listing

/**
 * Every property is an immutable val. discountPriceIsEmpty is passed in separately from
 * discountPrice and is never checked against it. Only the three chips properties and
 * isBoughtEarlier have defaults, so every other value must be supplied.
 */
class ProductItem(
    val name: String,
    val imageUri: String,
    val isAdult: Boolean,
    val rating: Double,
    val chosen: Boolean,
    val stock: Int,

    val discountLabelText: String,
    val regularPrice: String,
    val discountPrice: String,
    val discountPriceIsEmpty: Boolean,

    val itemPackage: String,
    val itemPrice: String,

    val itemInCartCount: Int,
    val quantityInCartWithUnitName: String,
    val availableQuantityWithUnitName: String,

    val chipsEnabled: Boolean = false,
    val chipsPricesIsNotEmpty: Boolean = false,
    val chipsPerItem: Int = 0,

    val isBoughtEarlier: Boolean = false,
    val isReviewEnabled: Boolean)
{
    /**
     * Returns true for the same reference and false for null or any non-ProductItem. Otherwise it
     * checks each property in declaration order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ProductItem) return false

        if (name != other.name) return false
        if (imageUri != other.imageUri) return false
        if (isAdult != other.isAdult) return false
        // compareTo is used instead of == on the Double, so NaN ratings count as equal to each
        // other and 0.0 differs from -0.0. This matches how Double.hashCode treats the same
        // values.
        if (rating.compareTo(other.rating) != 0) return false
        if (chosen != other.chosen) return false
        if (stock != other.stock) return false
        if (discountLabelText != other.discountLabelText) return false
        if (regularPrice != other.regularPrice) return false
        if (discountPrice != other.discountPrice) return false
        if (discountPriceIsEmpty != other.discountPriceIsEmpty) return false
        if (itemPackage != other.itemPackage) return false
        if (itemPrice != other.itemPrice) return false
        if (itemInCartCount != other.itemInCartCount) return false
        if (quantityInCartWithUnitName != other.quantityInCartWithUnitName) return false
        if (availableQuantityWithUnitName != other.availableQuantityWithUnitName) return false
        if (chipsEnabled != other.chipsEnabled) return false
        if (chipsPricesIsNotEmpty != other.chipsPricesIsNotEmpty) return false
        if (chipsPerItem != other.chipsPerItem) return false
        if (isBoughtEarlier != other.isBoughtEarlier) return false
        if (isReviewEnabled != other.isReviewEnabled) return false

        return true
    }

    /**
     * Folds each property into the result in the same order as equals, multiplying by 31 before
     * each addition. Int arithmetic silently wraps on overflow, which is harmless for a hash.
     * Booleans add 1 or 0, and Int properties add their raw value, so a stock of 3 contributes 3
     * at that step.
     */
    override fun hashCode(): Int
    {
        var result = name.hashCode()
        result = 31 * result + imageUri.hashCode()
        result = 31 * result + (if (isAdult) 1 else 0)
        result = 31 * result + rating.hashCode()
        result = 31 * result + (if (chosen) 1 else 0)
        result = 31 * result + stock
        result = 31 * result + discountLabelText.hashCode()
        result = 31 * result + regularPrice.hashCode()
        result = 31 * result + discountPrice.hashCode()
        result = 31 * result + (if (discountPriceIsEmpty) 1 else 0)
        result = 31 * result + itemPackage.hashCode()
        result = 31 * result + itemPrice.hashCode()
        result = 31 * result + itemInCartCount
        result = 31 * result + quantityInCartWithUnitName.hashCode()
        result = 31 * result + availableQuantityWithUnitName.hashCode()
        result = 31 * result + (if (chipsEnabled) 1 else 0)
        result = 31 * result + (if (chipsPricesIsNotEmpty) 1 else 0)
        result = 31 * result + chipsPerItem
        result = 31 * result + (if (isBoughtEarlier) 1 else 0)
        result = 31 * result + (if (isReviewEnabled) 1 else 0)

        return result
    }

    /**
     * Lists all twenty properties by name. Strings are printed without quotes, so an empty name
     * appears as "name=" followed directly by the comma.
     */
    override fun toString(): String = "ProductItem(name=$name, imageUri=$imageUri, isAdult=$isAdult, rating=$rating, chosen=$chosen, stock=$stock, discountLabelText=$discountLabelText, regularPrice=$regularPrice, discountPrice=$discountPrice, discountPriceIsEmpty=$discountPriceIsEmpty, itemPackage=$itemPackage, itemPrice=$itemPrice, itemInCartCount=$itemInCartCount, quantityInCartWithUnitName=$quantityInCartWithUnitName, availableQuantityWithUnitName=$availableQuantityWithUnitName, chipsEnabled=$chipsEnabled, chipsPricesIsNotEmpty=$chipsPricesIsNotEmpty, chipsPerItem=$chipsPerItem, isBoughtEarlier=$isBoughtEarlier, isReviewEnabled=$isReviewEnabled)"
}
