/*
 * Models one message in the cabinet's message list, with hand-written value equality, hashing and
 * text form that cover every constructor field. The nested ButtonAction enum turns a raw action
 * string into a typed constant. The nested Parameters class holds optional push metadata and
 * follows the same equality pattern. The outer equals and hashCode call Parameters' versions, so
 * the two classes' definitions of "same" stay consistent.
 */
package ru.torletor.lentochka.fragment.cabinet.messages.ui

class Notification(
    val id: String,
    val title: String?,
    var message: String,
    val date: String,
    val isRead: Boolean,
    val promoCode: String,
    val buttonAction: ButtonAction?,
    val buttonName: String?,
    val buttonRedirectUrl: String?,
    val parameters: Parameters?
) {
    /**
     * Each constant carries the lowercase string it is matched against, which is separate from the
     * constant's own name.
     */
    enum class ButtonAction(val value: String) {
        COPY("copy"),
        REDIRECT("redirect");

        companion object {
            /**
             * Does a linear scan with an exact, case-sensitive match, so "redirect" gives
             * REDIRECT, but "Redirect" or any unknown value gives null rather than throwing.
             */
            fun from(value: String): ButtonAction? {
                return values().find { it.value == value }
            }
        }
    }

    /**
     * Checks every field in declaration order and returns false at the first mismatch. Parameters
     * are compared with Parameters.equals, so two separately built but field-equal Parameters
     * still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Notification) {
            return false
        }

        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (date != other.date) {
            return false
        }
        if (isRead != other.isRead) {
            return false
        }
        if (promoCode != other.promoCode) {
            return false
        }
        if (buttonAction != other.buttonAction) {
            return false
        }
        if (buttonName != other.buttonName) {
            return false
        }
        if (buttonRedirectUrl != other.buttonRedirectUrl) {
            return false
        }
        if (parameters != other.parameters) {
            return false
        }

        return true
    }

    /**
     * Folds the same ten fields as equals with the usual multiply-by-31 step, which keeps equal
     * objects' hashes equal. A null field adds 0, and isRead adds 1 or 0. For example, with a null
     * title the second step gives 31 * id.hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        // message is the only var and feeds both equals and hashCode, so reassigning it changes
        // the object's hash and its equality.
        result = 31 * result + message.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + promoCode.hashCode()
        result = 31 * result + (buttonAction?.hashCode() ?: 0)
        result = 31 * result + (buttonName?.hashCode() ?: 0)
        result = 31 * result + (buttonRedirectUrl?.hashCode() ?: 0)
        result = 31 * result + (parameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Notification(" +
                "id=$id, " +
                "title=$title, " +
                "message=$message, " +
                "date=$date, " +
                "isRead=$isRead, " +
                "promoCode=$promoCode, " +
                "buttonAction=$buttonAction, " +
                "buttonName=$buttonName, " +
                "buttonRedirectUrl=$buttonRedirectUrl, " +
                "parameters=$parameters" +
                ")"
    }

    /**
     * All six fields are nullable, and equality is decided by all six.
     */
    class Parameters(
        val pushType: String?,
        val clientType: String?,
        val pushCouponCode: String?,
        val pushPromoId: Int?,
        val source: String?,
        val title: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Parameters) {
                return false
            }

            if (pushType != other.pushType) {
                return false
            }
            if (clientType != other.clientType) {
                return false
            }
            if (pushCouponCode != other.pushCouponCode) {
                return false
            }
            if (pushPromoId != other.pushPromoId) {
                return false
            }
            if (source != other.source) {
                return false
            }
            if (title != other.title) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Starts at 0 when pushType is null. For a non-null pushPromoId, the Int's hash is its
            // own value, so an id of 5 adds 5.
            var result = pushType?.hashCode() ?: 0
            result = 31 * result + (clientType?.hashCode() ?: 0)
            result = 31 * result + (pushCouponCode?.hashCode() ?: 0)
            result = 31 * result + (pushPromoId?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Parameters(" +
                    "pushType=$pushType, " +
                    "clientType=$clientType, " +
                    "pushCouponCode=$pushCouponCode, " +
                    "pushPromoId=$pushPromoId, " +
                    "source=$source, " +
                    "title=$title" +
                    ")"
        }
    }
}
