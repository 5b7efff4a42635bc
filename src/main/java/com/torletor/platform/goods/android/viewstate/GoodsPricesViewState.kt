/*
 * Represents how goods prices are shown, as a closed choice between a single cost string and a
 * cost shown with a regular cost. Each case gives value-based equality, hashing and a readable
 * toString, so states built from equal strings compare equal.
 */
package com.torletor.platform.goods.android.viewstate

sealed interface GoodsPricesViewState {

    class OnePrice(
        val costString: String
    ) : GoodsPricesViewState {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnePrice) return false

            if (costString != other.costString) return false

            return true
        }

        override fun hashCode(): Int {
            return costString.hashCode()
        }

        override fun toString(): String {
            return "OnePrice(costString=$costString)"
        }
    }

    /**
     * Holds the current cost together with a regular cost, and two instances are equal only when
     * both strings match.
     */
    class TwoPrices(
        val costString: String,
        val costRegularString: String
    ) : GoodsPricesViewState {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TwoPrices) return false

            if (costString != other.costString) return false
            if (costRegularString != other.costRegularString) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds in the second hash with the factor 31: hashes 2 and 5 give 31*2+5 = 67, so
            // swapping the two strings usually changes the hash.
            var result = costString.hashCode()
            result = 31 * result + costRegularString.hashCode()
            return result
        }

        override fun toString(): String {
            return "TwoPrices(costString=$costString, costRegularString=$costRegularString)"
        }
    }
}
