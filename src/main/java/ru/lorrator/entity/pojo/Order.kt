/*
 * Models a delivery order as Gson reads it, using the @SerializedName keys, and passes it between
 * Android components through hand-written Parcelable code; Java Serializable is also declared. The
 * formatting helpers parse the delivery date and time strings with SimpleDateFormat to build
 * display text and timestamps. On a ParseException they log through Timber and fall back to null
 * or an empty string. Status and payment checks compare raw string codes against the nested enums.
 * The nested OrderItem, Status, DeliveryInfo and Loyalty classes write and read their own parcel
 * fields, and Order.writeToParcel calls them inline, so each writer and its CREATOR must keep the
 * same field order.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

class Order(
        @SerializedName("Id") @JvmField var Id: String,
        @SerializedName("FeedBack") val feedBack: Boolean,
        @SerializedName("Created") private val created: String,
        @SerializedName("DeliveryAddress") val deliveryAddress: String,
        @SerializedName("DeliveryAddressId") val deliveryAddressId: String,
        @SerializedName("DeliveryDate") val deliveryDate: String,
        @SerializedName("DeliveryTimeFrom") val deliveryTimeFrom: String,
        @SerializedName("DeliveryTimeTo") val deliveryTimeTo: String,
        @SerializedName("CourierName") val courierName: String?,
        @SerializedName("CourierPhone") val courierPhone: String?,
        @SerializedName("TipsSentToCourier") val tipsSentToCourier: Boolean,
        @SerializedName("PickerName") val pickerName: String?,
        @SerializedName("PickerPhone") val pickerPhone: String?,
        @SerializedName("TipsSentToPicker") val tipsSentToPicker: Boolean,
        @SerializedName("DeliveryPrice") val deliveryPrice: String,
        @SerializedName("PaymentCheckLinks") val paymentCheckLinks: List<String>?,
        @SerializedName("RefundCheckLinks") val refundCheckLinks: List<String>?,
        @SerializedName("DiscountValue") val discountValue: Double,
        @SerializedName("FoodboxId") private val foodboxId: String?,
        @SerializedName("FoodboxReceiveQr") @JvmField var FoodboxReceiveQr: String?,
        @SerializedName("FoodboxReceiveCode") @JvmField var FoodboxReceiveCode: String?,
        @SerializedName("GoodsCount") val skuCount: Int,
        @SerializedName("PaymentTypeId") var paymentTypeId: Int,
        @SerializedName("PaymentStatusCode") val paymentStatusCode: String,
        @SerializedName("PaymentStatusText") val paymentStatusText: String,
        @SerializedName("PaymentUrl") var paymentUrl: String?,
        @SerializedName("Rating") private val rating: Int,
        @SerializedName("StatusText") val statusText: String?,
        @SerializedName("Status") @JvmField var status: Status,
        @SerializedName("PaySum") val paySum: Double,
        @SerializedName("TotalCost") val totalCost: String?,
        @SerializedName("TotalWeight") val totalWeight: Double,
        @SerializedName("TestAmount") val testAmount: String?,
        @SerializedName("OrderItemList") @JvmField var OrderItemList: List<OrderItem>,
        @SerializedName("GoodsItemList") var goodsItemList: List<GoodsItem>?,
        @SerializedName("creditCard") val creditCard: CreditCard?,
        @SerializedName("isOrderEditable") val isOrderEditable: Boolean,
        @SerializedName("isOrderUpdating") val isOrderUpdating: Boolean,
        @SerializedName("State") val state: State?,
        @SerializedName("\u0441ancellationReasonList") val cancellationReasonList: ArrayList<CancellationReason>,
        @SerializedName("DeliveryStoreId") val deliveryStoreId: String?,
        @SerializedName("DeliveryStoreTitle") private val deliveryStoreTitle: String?,
        @SerializedName("DeliveryIsNewInterval") private val deliveryIsNewInterval: String?,
        @SerializedName("DeliveryOriginal") val deliveryOriginal: DeliveryInfo?,
        @SerializedName("OrderBuyerNote") val orderBuyerNote: String?,
        @SerializedName("NoProductActionID") val replacementActionId: String?,
        @SerializedName("Loyalty") val loyalty: Loyalty?
) : Serializable, Parcelable {

    // Only the exact string "1" counts as changed; null, "0", "true" or any other value gives
    // false.
    fun isIntervalChanged(): Boolean = deliveryIsNewInterval?.equals("1") ?: false

    // Joins the date and the end of the interval with one space so the result fits the yyyy-MM-dd
    // HH:mm:ss pattern in convertToDate; deliveryTimeFrom plays no part here.
    fun getDeliveryDataAndTime(): String {
        return "$deliveryDate $deliveryTimeTo"
    }

    // Returns the epoch milliseconds of the end of the delivery interval. Precondition:
    // deliveryDate and deliveryTimeTo must parse. If they don't, convertToDate returns null and
    // the !! throws a NullPointerException.
    fun getDeliveredTime(): Long {
        return convertToDate(getDeliveryDataAndTime())!!.time
    }

    // Returns null when created does not match yyyy-MM-dd HH:mm:ss; the parse error is only
    // logged.
    fun getCreatedDateTime(): Date? {
        return convertToDate(created)
    }

    // Builds a new SimpleDateFormat on each call with the device default locale and time zone, so
    // the returned Date is read as local wall time. DateFormat.parse reads from the start of the
    // string and ignores trailing text, so extra characters after the seconds still parse. A value
    // with only a date and no time part throws ParseException, which is logged and turned into
    // null.
    fun convertToDate(date: String?): Date? {
        val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        try {
            return sdf.parse(date)
        } catch (ex: ParseException) {
            Timber.e(ex)
        }

        return null
    }

    // Truncates the creation time to local midnight. For example, a created value with time
    // 14:05:30 gives the same day at 00:00:00.000, so two orders created on one day yield equal
    // calendars. Precondition: created must parse. A null from getCreatedDateTime is passed to
    // Calendar.setTime, which reads the date's time and throws.
    fun getCreatedDate(): Calendar {
        val createdDateTime = getCreatedDateTime()
        val calendar = Calendar.getInstance()
        calendar.time = createdDateTime
        // All four fields are cleared, so seconds, minutes, hours and milliseconds are all
        // dropped; HOUR_OF_DAY is used so afternoon hours are reset as well.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    // Searches the list in order and returns the first item whose Id matches. Returns null when
    // goodsItemList is null or empty, or when no item matches.
    fun getGoodsItemById(goodsItemId: String): GoodsItem? = goodsItemList?.find { it.Id == goodsItemId }

    // Parses the total from its string; null or non-numeric text such as "12,5" gives 0.0 rather
    // than an error.
    fun totalCostValue() = totalCost?.toDoubleOrNull() ?: 0.0

    // Uses the same fallback as totalCostValue: text that is not a valid Double gives 0.0.
    fun deliveryPriceValue() = deliveryPrice.toDoubleOrNull() ?: 0.0

    // Adds the discount back to the charged total. For example, totalCost "900.5" and
    // discountValue 99.5 give 1000.0. With an unparsable or null totalCost the result is just the
    // discount.
    fun getBaseTotalCost(): Double = totalCostValue() + discountValue

    // Uses one SimpleDateFormat with a fixed Russian locale and changes its pattern before each
    // step, so the applyPattern calls must stay in this order. First it parses the date and
    // formats it with a quoted literal. Then it re-applies HH:mm:ss to parse the start time and
    // formats it with a trailing quoted word, and does the same for the end time. With
    // deliveryTimeFrom "10:00:00" and deliveryTimeTo "12:00:00" the time part reads "10:00 до
    // 12:00". Any ParseException is logged and the whole title becomes an empty string.
    fun getDeliveryTimeTitle(): String {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
            // This local shadows the deliveryDate property, so this.deliveryDate is needed to
            // reach the raw string; below this line the name means the parsed Date.
            val deliveryDate = sdf.parse(this.deliveryDate)

            // Text in single quotes is copied as it stands, so the quoted literal and the space
            // after it follow the day, the month name and the comma.
            sdf.applyPattern("dd MMMM, \'c\' ")
            StringBuilder()
                .append(sdf.format(deliveryDate))
                .append(
                    sdf.apply {
                        // The formatting pattern set just above cannot read a time string, so
                        // HH:mm:ss has to be applied again before each parse.
                        applyPattern("HH:mm:ss")
                    }
                        .parse(deliveryTimeFrom)
                        .let {
                            // The pattern is switched only after the parse, so the same object
                            // reads the HH:mm:ss input and writes the shorter HH:mm output; the
                            // seconds are dropped.
                            sdf.applyPattern("HH:mm \'до \'")
                            sdf.format(it)
                        }
                )
                .append(
                    sdf.apply {
                        applyPattern("HH:mm:ss")
                    }
                        .parse(deliveryTimeTo)
                        .let {
                            sdf.applyPattern("HH:mm")
                            sdf.format(it)
                        }
                )
            .toString()
        } catch (e: ParseException) {
            Timber.e(e)
            ""
        }
    }

    // Follows the same pattern sequence as getDeliveryTimeTitle but without quoted literals. The
    // date is followed by a comma and a space, and the two times are joined by an em dash:
    // "10:00:00" and "12:00:00" give "10:00—12:00". A ParseException in any of the three parses is
    // logged and yields an empty string.
    fun getDeliveryTimeTitleShort(): String {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
            val deliveryDate = sdf.parse(this.deliveryDate)

            sdf.applyPattern("dd MMMM, ")
            StringBuilder()
                .append(sdf.format(deliveryDate))
                .append(
                    sdf.apply {
                        applyPattern("HH:mm:ss")
                    }
                        .parse(deliveryTimeFrom)
                        .let {
                            // The em dash is not a pattern letter, so the formatter writes it out
                            // unchanged after the start time.
                            sdf.applyPattern("HH:mm—")
                            sdf.format(it)
                        }
                )
                .append(
                    sdf.apply {
                        applyPattern("HH:mm:ss")
                    }
                        .parse(deliveryTimeTo)
                        .let {
                            sdf.applyPattern("HH:mm")
                            sdf.format(it)
                        }
                )
                .toString()
        } catch (e: ParseException) {
            Timber.e(e)
            ""
        }
    }

    // Gives the day and full month name only, formatted with the Russian locale whatever the
    // device locale is; an unparsable deliveryDate gives an empty string.
    fun getDeliveryDateShort(): String {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
            val deliveryDate = sdf.parse(this.deliveryDate)
            sdf.applyPattern("dd MMMM")
            StringBuilder()
                .append(sdf.format(deliveryDate))
                .toString()
        } catch (e: ParseException) {
            Timber.e(e)
            ""
        }
    }

    // Gives the time range only; for example, "09:00:00" and "11:00:00" give "09:00—11:00". The
    // yyyy-MM-dd pattern passed to the constructor is replaced by HH:mm:ss before the first parse,
    // so no date is read here.
    fun getDeliveryIntervalString(): String {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
            StringBuilder()
                .append(sdf.apply {
                    applyPattern("HH:mm:ss")
                }
                    .parse(deliveryTimeFrom)
                    .let {
                        sdf.applyPattern("HH:mm—")
                        sdf.format(it)
                    }
                )
                .append(sdf.apply {
                    applyPattern("HH:mm:ss")
                }
                    .parse(deliveryTimeTo)
                    .let {
                        sdf.applyPattern("HH:mm")
                        sdf.format(it)
                    }
                )
                .toString()
        } catch (e: ParseException) {
            Timber.e(e)
            ""
        }
    }

    // Sums quantityOrigin over the order items, not the mutable Quantity, so later edits to
    // Quantity do not change the result. It can also differ from skuCount, which is read straight
    // from the GoodsCount key. Items with quantityOrigin 2 and 3 give 5; an empty list gives 0.
    fun getGoodsCount() = OrderItemList.sumBy { it.quantityOrigin }

    // Reads status.code each time it is called, so a Status reassigned through the @JvmField var
    // changes the result of isActive and isNotDelivering too.
    fun getOrderStatusCode(): String = status.code

    fun getOrderStatusText(): String = status.text

    // With useState true the state title is preferred. The elvis falls back to the status text
    // whenever state?.title is null, which includes a null state. With useState false the status
    // text is always used.
    fun stateText(useState: Boolean): String = if (useState) state?.title ?: getOrderStatusText() else getOrderStatusText()

    // Only CANCELED, DELIVERED and FAILURE count as inactive. Any other code makes the order
    // active, including FOODBOX_DROPPED, PHARMACY_DROPPED, NONE or an unknown string.
    fun isActive(): Boolean {
        return getOrderStatusCode() != StatusCodeItem.CANCELED.code
                && getOrderStatusCode() != StatusCodeItem.DELIVERED.code
                && getOrderStatusCode() != StatusCodeItem.FAILURE.code
    }

    // Returns false only for DELIVERING, WAITING and WAITING_CLIENT; any other code, including an
    // unknown one, returns true.
    fun isNotDelivering(): Boolean {
        return getOrderStatusCode() != StatusCodeItem.DELIVERING.code
                && getOrderStatusCode() != StatusCodeItem.WAITING.code
                && getOrderStatusCode() != StatusCodeItem.WAITING_CLIENT.code
    }

    // Returns true for payment codes "-1", "0", "5" and "6", that is FAILURE, WAITING,
    // VERIFICATION and VERIFICATION_FAILED. For example, "7" (PAID) or "101" give false. The
    // comparison is on the raw string, so "07" does not match "7".
    fun canBePaid(): Boolean {
        return paymentStatusCode == PaymentStatusCodeValue.FAILURE.value
                || paymentStatusCode == PaymentStatusCodeValue.WAITING.value
                || paymentStatusCode == PaymentStatusCodeValue.VERIFICATION.value
                || paymentStatusCode == PaymentStatusCodeValue.VERIFICATION_FAILED.value
    }

    // Builds a relative label: a fixed word for today or tomorrow, otherwise the lowercased day
    // and month. It then appends a comma and the lowercased weekday name, all in the device
    // default locale. Today and tomorrow are judged against the current time, so the same order
    // gives different text on different days. An unparsable deliveryDate is logged and gives an
    // empty string.
    fun getDeliveryDateStr(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return try {
            val parsedDate = simpleDateFormat.parse(deliveryDate)
            // The display pattern is applied only after the parse, so the yyyy-MM-dd pattern is
            // still in effect while deliveryDate is read.
            simpleDateFormat.applyLocalizedPattern("dd MMMM")
            StringBuilder().apply {
                when {
                    isToday(parsedDate) -> append("Сегодня")
                    isTomorrow(parsedDate) -> append("Завтра")
                    else -> append(simpleDateFormat.format(parsedDate).lowercase(Locale.getDefault()))
                }
                append(", ")
                // A separate formatter produces the weekday, so the dd MMMM pattern on
                // simpleDateFormat is left as it is.
                SimpleDateFormat("EEEE", Locale.getDefault())
                    .format(parsedDate)
                    .also {
                        append(it.lowercase(Locale.getDefault()))
                    }
            }.toString()
        } catch (e: ParseException) {
            Timber.e(e)
            ""
        }
    }

    // Raw payment status codes as they arrive in paymentStatusCode; canBePaid compares against
    // value, not against the constant names.
    enum class PaymentStatusCodeValue(val value: String) {
        FAILURE("-1"),
        WAITING("0"),
        PREPAID("1"),
        PREAUTHORIZATION("2"),
        CANCELLED("3"),
        PAYBACK("4"),
        VERIFICATION("5"),
        VERIFICATION_FAILED("6"),
        PAID("7"),
        TIMEOUT("8"),
        REFUND("9"),
        PAYMENT_ON_RECIEPT("101")
    }

    // Each code is the string that isActive and isNotDelivering compare against status.code.
    enum class StatusCodeItem(val code: String, private val text: String) {
        FAILURE("FAILURE", "Отказ"),
        CANCELED("CANCELED", "Отменен"),
        WAITING("WAITING", "Оформляется"),
        ACCEPTED("ACCEPTED", "Оформлен"),
        PRELIMINARY("PRELIMINARY", "Предварительный"),
        BUILD("BUILD", "Сборка заказа"),
        DELIVERING("DELIVERING", "В пути"),
        DELIVERED("DELIVERED", "Доставлен"),
        FOODBOX_DROPPED("FOODBOX_DROPPED", "Доставлен в точку выдачи"),
        PHARMACY_DROPPED("PHARMACY_DROPPED", "Доставлен в аптеку"),
        WAITING_CLIENT("WAITING_CLIENT", "Ожидает клиента"),
        NONE("NONE", "")
    }

    enum class StatusTextValue(val value: String) {
        ACCEPTED("Принят"),
        IN_COMPLECTATION("В комплектовании"),
        COMPLECTED("Ожидание погрузки"),
        WAITING_CLIENT(" Ожидает клиента"),
        FINISHED(" Завершен"),
    }

    // Id has no @SerializedName, so Gson maps it by its field name Id. Price and quantityOrigin
    // are vals, while Quantity and chips are vars that callers can change. replacementItem is
    // itself an OrderItem, so items can form a chain that equals, hashCode, toString and the
    // parcel code all follow recursively.
    class OrderItem(
            @JvmField val Id: String,
            @SerializedName("ImageSmallUrl") private val imageSmallUrl: String?,
            @SerializedName("Name") @JvmField val Name: String?,
            @SerializedName("Price") @JvmField val Price: Double,
            @SerializedName("QuantityOrigin") val quantityOrigin: Int,
            @SerializedName("Quantity") @JvmField var Quantity: Double,
            @SerializedName("PositionValue") @JvmField val PositionValue: Double,
            @SerializedName("BaseUnit") private val baseUnitCode: String?,
            @SerializedName("ReplacementItem") val replacementItem: OrderItem?,
            @SerializedName("Chips") var chips: Int
    ) : Serializable, Parcelable {

        fun getImageSmallUrl(): String? = imageSmallUrl

        /**
         * Maps the server unit code through valueOf, which matches the constant name; here the
         * name equals the unit string. An unknown code such as "L" throws
         * IllegalArgumentException, which is logged and replaced by KG.
         */
        fun baseUnit(): BaseUnitValue {
            return try {
                BaseUnitValue.valueOf(baseUnitCode!!)
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
                BaseUnitValue.KG
            }
        }

        enum class BaseUnitValue(private val unit: String, val representation: String) {
            KG("KG", "кг"),
            ST("ST", "шт."),
        }

        override fun describeContents(): Int = 0

        /**
         * Writes the fields in constructor order. The nullable replacementItem is preceded by a 1
         * or 0 presence flag so the reader knows whether a nested item follows, and
         * createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Id)
            dest.writeString(imageSmallUrl)
            dest.writeString(Name)
            dest.writeDouble(Price)
            dest.writeInt(quantityOrigin)
            dest.writeDouble(Quantity)
            dest.writeDouble(PositionValue)
            dest.writeString(baseUnitCode)
            // The nested item is written in full at this point, before chips, so the reader
            // recurses at the same point in the stream.
            replacementItem?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            dest.writeInt(chips)
        }

        /**
         * Doubles are compared with compareTo, which treats NaN as equal to NaN and 0.0 as
         * different from -0.0. This matches the Double.hashCode used below, so equal items get
         * equal hashes. Equality of replacementItem recurses down the chain.
         */
        override fun equals(other: Any?): Boolean {
            other as? OrderItem ?: return false
            return Id == other.Id &&
                    imageSmallUrl == other.imageSmallUrl &&
                    Name == other.Name &&
                    Price.compareTo(other.Price) == 0 &&
                    quantityOrigin == other.quantityOrigin &&
                    Quantity.compareTo(other.Quantity) == 0 &&
                    PositionValue.compareTo(other.PositionValue) == 0 &&
                    baseUnitCode == other.baseUnitCode &&
                    replacementItem == other.replacementItem &&
                    chips == other.chips
        }

        /**
         * Uses the same fields as equals, combined by multiplying by 31 at each step; a null
         * nullable field adds 0.
         */
        override fun hashCode(): Int {
            var result = Id.hashCode()
            result = result * 31 + (imageSmallUrl?.hashCode() ?: 0)
            result = result * 31 + (Name?.hashCode() ?: 0)
            result = result * 31 + Price.hashCode()
            result = result * 31 + quantityOrigin
            result = result * 31 + Quantity.hashCode()
            result = result * 31 + PositionValue.hashCode()
            result = result * 31 + (baseUnitCode?.hashCode() ?: 0)
            result = result * 31 + (replacementItem?.hashCode() ?: 0)
            result = result * 31 + chips
            return result
        }

        override fun toString(): String {
            return "OrderItem(Id=$Id, ImageSmallUrl=$imageSmallUrl, Name=$Name, Price=$Price, " +
                    "QuantityOrigin=$quantityOrigin, Quantity=$Quantity, PositionValue=$PositionValue, " +
                    "BaseUnit=$baseUnitCode, replacementItem=$replacementItem, chips=$chips)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderItem> = object : Parcelable.Creator<OrderItem> {
                // The arguments are evaluated top to bottom, so the reads follow the write order.
                // Id is written from a non-null property, so its !! holds for parcels written by
                // writeToParcel.
                override fun createFromParcel(source: Parcel): OrderItem = OrderItem(
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readDouble(),
                        source.readInt(),
                        source.readDouble(),
                        source.readDouble(),
                        source.readString(),
                        source.readInt().let {
                            // A non-zero flag means writeToParcel wrote a nested item, which is
                            // read through this same CREATOR before chips.
                            if (it != 0) OrderItem.CREATOR.createFromParcel(source)
                            else null
                        },
                        source.readInt()
                )

                override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
            }
        }
    }

    // Holds the code and text of the order status. Both are non-null, so they are written without
    // presence flags and read back with !!.
    class Status(
            @SerializedName("Code") @JvmField var code: String,
            @SerializedName("Text") var text: String
    ) : Serializable, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(text)
        }

        override fun equals(other: Any?): Boolean {
            other as? Status ?: return false
            // Both fields must match, so the same code with a different text counts as a different
            // status.
            return code == other.code && text == other.text
        }

        override fun hashCode(): Int = code.hashCode() * 31 + text.hashCode()

        override fun toString(): String = "Status(code=$code, text=$text)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
                override fun createFromParcel(source: Parcel): Status {
                    return Status(
                            source.readString()!!,
                            source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
            }
        }
    }

    // Holds the delivery interval kept in Order.deliveryOriginal. All three fields are non-null
    // strings, written and read in the same order with no flags.
    class DeliveryInfo(
            @SerializedName("IntervalId") private val id: String,
            @SerializedName("DeliveryDateFrom") val dateFrom: String,
            @SerializedName("DeliveryTimeFrom") val timeFrom: String
    ) : Serializable, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(dateFrom)
            dest.writeString(timeFrom)
        }

        override fun equals(other: Any?): Boolean {
            other as? DeliveryInfo ?: return false
            return id == other.id &&
                    dateFrom == other.dateFrom &&
                    timeFrom == other.timeFrom
        }

        override fun hashCode(): Int = (id.hashCode() * 31 + dateFrom.hashCode()) * 31 + timeFrom.hashCode()

        override fun toString(): String = "DeliveryInfo(id=$id, dateFrom=$dateFrom, timeFrom=$timeFrom)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliveryInfo> = object : Parcelable.Creator<DeliveryInfo> {
                override fun createFromParcel(source: Parcel): DeliveryInfo = DeliveryInfo(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                )

                override fun newArray(size: Int): Array<DeliveryInfo?> = arrayOfNulls(size)
            }
        }
    }

    // Every parameter has a default, so Kotlin also generates a no-argument constructor. When Gson
    // builds a Loyalty through it, a missing key keeps its 0 default.
    class Loyalty(
        @SerializedName("Applied") val applied: Double = 0.0,
        @SerializedName("Points") val points: Double = 0.0,
        @SerializedName("Percentage") val percentage: Int = 0
    ) : Serializable, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(applied)
            dest.writeDouble(points)
            dest.writeInt(percentage)
        }

        override fun equals(other: Any?): Boolean {
            other as? Loyalty ?: return false
            // Compares doubles with compareTo, as OrderItem.equals does, which matches the
            // Double.hashCode values used in hashCode.
            return applied.compareTo(other.applied) == 0 && points.compareTo(other.points) == 0 && percentage == other.percentage
        }

        override fun hashCode(): Int = (applied.hashCode() * 31 + points.hashCode()) * 31 + percentage

        override fun toString(): String = "Loyalty(applied=$applied, points=$points, percentage=$percentage)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Loyalty> = object : Parcelable.Creator<Loyalty> {
                override fun createFromParcel(source: Parcel): Loyalty = Loyalty(
                    source.readDouble(),
                    source.readDouble(),
                    source.readInt()
                )

                override fun newArray(size: Int): Array<Loyalty?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    // Compares every property, doubles through compareTo and lists through their own equals, which
    // compare element by element. Two orders with the same Id are therefore unequal if anything
    // else differs, for example a changed Quantity inside OrderItemList.
    override fun equals(other: Any?): Boolean {
        other as? Order ?: return false
        return Id == other.Id &&
                feedBack == other.feedBack &&
                created == other.created &&
                deliveryAddress == other.deliveryAddress &&
                deliveryAddressId == other.deliveryAddressId &&
                deliveryDate == other.deliveryDate &&
                deliveryTimeFrom == other.deliveryTimeFrom &&
                deliveryTimeTo == other.deliveryTimeTo &&
                courierName == other.courierName &&
                courierPhone == other.courierPhone &&
                tipsSentToCourier == other.tipsSentToCourier &&
                pickerName == other.pickerName &&
                pickerPhone == other.pickerPhone &&
                tipsSentToPicker == other.tipsSentToPicker &&
                deliveryPrice == other.deliveryPrice &&
                paymentCheckLinks == other.paymentCheckLinks &&
                refundCheckLinks == other.refundCheckLinks &&
                discountValue.compareTo(other.discountValue) == 0 &&
                foodboxId == other.foodboxId &&
                FoodboxReceiveQr == other.FoodboxReceiveQr &&
                FoodboxReceiveCode == other.FoodboxReceiveCode &&
                skuCount == other.skuCount &&
                paymentTypeId == other.paymentTypeId &&
                paymentStatusCode == other.paymentStatusCode &&
                paymentStatusText == other.paymentStatusText &&
                paymentUrl == other.paymentUrl &&
                rating == other.rating &&
                statusText == other.statusText &&
                status == other.status &&
                paySum.compareTo(other.paySum) == 0 &&
                totalCost == other.totalCost &&
                totalWeight.compareTo(other.totalWeight) == 0 &&
                testAmount == other.testAmount &&
                OrderItemList == other.OrderItemList &&
                goodsItemList == other.goodsItemList &&
                creditCard == other.creditCard &&
                isOrderEditable == other.isOrderEditable &&
                isOrderUpdating == other.isOrderUpdating &&
                state == other.state &&
                cancellationReasonList == other.cancellationReasonList &&
                deliveryStoreId == other.deliveryStoreId &&
                deliveryStoreTitle == other.deliveryStoreTitle &&
                deliveryIsNewInterval == other.deliveryIsNewInterval &&
                deliveryOriginal == other.deliveryOriginal &&
                orderBuyerNote == other.orderBuyerNote &&
                replacementActionId == other.replacementActionId &&
                loyalty == other.loyalty
    }

    // Combines the same properties as equals, in the same order, by multiplying by 31 at each
    // step. A boolean adds 1 or 0, and a null nullable property adds 0.
    override fun hashCode(): Int {
        var result = Id.hashCode()
        result = result * 31 + (if (feedBack) 1 else 0)
        result = result * 31 + created.hashCode()
        result = result * 31 + deliveryAddress.hashCode()
        result = result * 31 + deliveryAddressId.hashCode()
        result = result * 31 + deliveryDate.hashCode()
        result = result * 31 + deliveryTimeFrom.hashCode()
        result = result * 31 + deliveryTimeTo.hashCode()
        result = result * 31 + (courierName?.hashCode() ?: 0)
        result = result * 31 + (courierPhone?.hashCode() ?: 0)
        result = result * 31 + (if (tipsSentToCourier) 1 else 0)
        result = result * 31 + (pickerName?.hashCode() ?: 0)
        result = result * 31 + (pickerPhone?.hashCode() ?: 0)
        result = result * 31 + (if (tipsSentToPicker) 1 else 0)
        result = result * 31 + deliveryPrice.hashCode()
        result = result * 31 + (paymentCheckLinks?.hashCode() ?: 0)
        result = result * 31 + (refundCheckLinks?.hashCode() ?: 0)
        result = result * 31 + discountValue.hashCode()
        result = result * 31 + (foodboxId?.hashCode() ?: 0)
        result = result * 31 + (FoodboxReceiveQr?.hashCode() ?: 0)
        result = result * 31 + (FoodboxReceiveCode?.hashCode() ?: 0)
        result = result * 31 + skuCount
        result = result * 31 + paymentTypeId
        result = result * 31 + paymentStatusCode.hashCode()
        result = result * 31 + paymentStatusText.hashCode()
        result = result * 31 + (paymentUrl?.hashCode() ?: 0)
        result = result * 31 + rating
        result = result * 31 + (statusText?.hashCode() ?: 0)
        result = result * 31 + status.hashCode()
        result = result * 31 + paySum.hashCode()
        result = result * 31 + (totalCost?.hashCode() ?: 0)
        result = result * 31 + totalWeight.hashCode()
        result = result * 31 + (testAmount?.hashCode() ?: 0)
        result = result * 31 + OrderItemList.hashCode()
        result = result * 31 + (goodsItemList?.hashCode() ?: 0)
        result = result * 31 + (creditCard?.hashCode() ?: 0)
        result = result * 31 + (if (isOrderEditable) 1 else 0)
        result = result * 31 + (if (isOrderUpdating) 1 else 0)
        result = result * 31 + (state?.hashCode() ?: 0)
        result = result * 31 + cancellationReasonList.hashCode()
        result = result * 31 + (deliveryStoreId?.hashCode() ?: 0)
        result = result * 31 + (deliveryStoreTitle?.hashCode() ?: 0)
        result = result * 31 + (deliveryIsNewInterval?.hashCode() ?: 0)
        result = result * 31 + (deliveryOriginal?.hashCode() ?: 0)
        result = result * 31 + (orderBuyerNote?.hashCode() ?: 0)
        result = result * 31 + (replacementActionId?.hashCode() ?: 0)
        result = result * 31 + (loyalty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Order(Id=$Id, FeedBack=$feedBack, Created=$created, DeliveryAddress=$deliveryAddress, " +
                "deliveryAddressId=$deliveryAddressId, DeliveryDate=$deliveryDate, " +
                "DeliveryTimeFrom=$deliveryTimeFrom, DeliveryTimeTo=$deliveryTimeTo, CourierName=$courierName, " +
                "CourierPhone=$courierPhone, TipsSentToCourier=$tipsSentToCourier, PickerName=$pickerName, " +
                "PickerPhone=$pickerPhone, TipsSentToPicker=$tipsSentToPicker, DeliveryPrice=$deliveryPrice, " +
                "paymentCheckLinks=$paymentCheckLinks, refundCheckLinks=$refundCheckLinks, " +
                "discountValue=$discountValue, FoodboxId=$foodboxId, FoodboxReceiveQr=$FoodboxReceiveQr, " +
                "FoodboxReceiveCode=$FoodboxReceiveCode, skuCount=$skuCount, PaymentTypeId=$paymentTypeId, " +
                "PaymentStatusCode=$paymentStatusCode, PaymentStatusText=$paymentStatusText, " +
                "PaymentUrl=$paymentUrl, Rating=$rating, StatusText=$statusText, status=$status, " +
                "PaySum=$paySum, TotalCost=$totalCost, TotalWeight=$totalWeight, testAmount=$testAmount, " +
                "OrderItemList=$OrderItemList, GoodsItemList=$goodsItemList, creditCard=$creditCard, " +
                "isOrderEditable=$isOrderEditable, isOrderUpdating=$isOrderUpdating, state=$state, " +
                "cancellationReasonList=$cancellationReasonList, deliveryStoreId=$deliveryStoreId, " +
                "deliveryStoreTitle=$deliveryStoreTitle, deliveryIsNewInterval=$deliveryIsNewInterval, " +
                "deliveryOriginal=$deliveryOriginal, orderBuyerNote=$orderBuyerNote, " +
                "replacementActionId=$replacementActionId, loyalty=$loyalty)"
    }

    // The write order here is the read order in CREATOR. Nullable nested objects get a 1 or 0
    // presence flag, and lists of nested objects are preceded by their size. status is written
    // inline with no flag because it cannot be null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Id)
        dest.writeInt(if (feedBack) 1 else 0)
        dest.writeString(created)
        dest.writeString(deliveryAddress)
        dest.writeString(deliveryAddressId)
        dest.writeString(deliveryDate)
        dest.writeString(deliveryTimeFrom)
        dest.writeString(deliveryTimeTo)
        dest.writeString(courierName)
        dest.writeString(courierPhone)
        dest.writeInt(if (tipsSentToCourier) 1 else 0)
        dest.writeString(pickerName)
        dest.writeString(pickerPhone)
        dest.writeInt(if (tipsSentToPicker) 1 else 0)
        dest.writeString(deliveryPrice)
        // writeStringList pairs with createStringArrayList in CREATOR. Parcel encodes a null list
        // itself, so no separate flag is written.
        dest.writeStringList(paymentCheckLinks)
        dest.writeStringList(refundCheckLinks)
        dest.writeDouble(discountValue)
        dest.writeString(foodboxId)
        dest.writeString(FoodboxReceiveQr)
        dest.writeString(FoodboxReceiveCode)
        dest.writeInt(skuCount)
        dest.writeInt(paymentTypeId)
        dest.writeString(paymentStatusCode)
        dest.writeString(paymentStatusText)
        dest.writeString(paymentUrl)
        dest.writeInt(rating)
        dest.writeString(statusText)
        status.writeToParcel(dest, flags)
        dest.writeDouble(paySum)
        dest.writeString(totalCost)
        dest.writeDouble(totalWeight)
        dest.writeString(testAmount)
        // The size comes first so the reader knows how many OrderItem records follow; each item
        // also carries its own replacement chain.
        OrderItemList.let {
            dest.writeInt(it.size)
            it.forEach { it.writeToParcel(dest, flags) }
        }
        // Writes flag 1, then the size, then each GoodsItem through Java serialization; flag 0
        // alone stands for a null list. This keeps an empty list and a null list distinct after
        // the round trip.
        goodsItemList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { goodsItem -> dest.writeSerializable(goodsItem) }
        } ?: dest.writeInt(0)
        // CreditCard goes through Java serialization with no flag; readSerializable in CREATOR
        // returns null when null was written.
        dest.writeSerializable(creditCard)
        dest.writeInt(if (isOrderEditable) 1 else 0)
        dest.writeInt(if (isOrderUpdating) 1 else 0)
        state?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Written as a size followed by the items, with no presence flag because the list is
        // non-null; the reader rebuilds it as an ArrayList.
        dest.writeInt(cancellationReasonList.size)
        cancellationReasonList.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(deliveryStoreId)
        dest.writeString(deliveryStoreTitle)
        dest.writeString(deliveryIsNewInterval)
        deliveryOriginal?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(orderBuyerNote)
        dest.writeString(replacementActionId)
        loyalty?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Reads in exactly the order of writeToParcel. The named arguments do not change that
            // order, because Kotlin evaluates arguments in the order they appear at the call site.
            // Each boolean comes back true for any non-zero int.
            override fun createFromParcel(parcelIn: Parcel): Order =
                    Order(
                            Id = parcelIn.readString()!!,
                            feedBack = if (parcelIn.readInt() == 0) false else true,
                            created = parcelIn.readString()!!,
                            deliveryAddress = parcelIn.readString()!!,
                            deliveryAddressId = parcelIn.readString()!!,
                            deliveryDate = parcelIn.readString()!!,
                            deliveryTimeFrom = parcelIn.readString()!!,
                            deliveryTimeTo = parcelIn.readString()!!,
                            courierName = parcelIn.readString(),
                            courierPhone = parcelIn.readString(),
                            tipsSentToCourier = if (parcelIn.readInt() == 0) false else true,
                            pickerName = parcelIn.readString(),
                            pickerPhone = parcelIn.readString(),
                            tipsSentToPicker = if (parcelIn.readInt() == 0) false else true,
                            deliveryPrice = parcelIn.readString()!!,
                            paymentCheckLinks = parcelIn.createStringArrayList(),
                            refundCheckLinks = parcelIn.createStringArrayList(),
                            discountValue = parcelIn.readDouble(),
                            foodboxId = parcelIn.readString(),
                            FoodboxReceiveQr = parcelIn.readString(),
                            FoodboxReceiveCode = parcelIn.readString(),
                            skuCount = parcelIn.readInt(),
                            paymentTypeId = parcelIn.readInt(),
                            paymentStatusCode = parcelIn.readString()!!,
                            paymentStatusText = parcelIn.readString()!!,
                            paymentUrl = parcelIn.readString(),
                            rating = parcelIn.readInt(),
                            statusText = parcelIn.readString(),
                            status = Status.CREATOR.createFromParcel(parcelIn),
                            paySum = parcelIn.readDouble(),
                            totalCost = parcelIn.readString(),
                            totalWeight = parcelIn.readDouble(),
                            testAmount = parcelIn.readString(),
                            OrderItemList = mutableListOf<OrderItem>().apply {
                                // Reads the count first, then that many OrderItem records, each of
                                // which may recurse into its replacement item.
                                repeat(parcelIn.readInt()) {
                                    add(OrderItem.CREATOR.createFromParcel(parcelIn))
                                }
                            },
                            goodsItemList = parcelIn.readInt().let {
                                // Zero means the list was null. Otherwise a size follows, then
                                // that many serialized objects, each cast back to GoodsItem.
                                if (it != 0) {
                                    mutableListOf<GoodsItem>().apply {
                                        repeat(parcelIn.readInt()) {
                                            add(parcelIn.readSerializable() as GoodsItem)
                                        }
                                    }
                                } else null
                            },
                            creditCard = parcelIn.readSerializable() as CreditCard?,
                            isOrderEditable = if (parcelIn.readInt() == 0) false else true,
                            isOrderUpdating = if (parcelIn.readInt() == 0) false else true,
                            state = parcelIn.readInt().let {
                                // The flag written before state decides whether State.CREATOR
                                // reads anything at all.
                                if (it != 0) State.CREATOR.createFromParcel(parcelIn)
                                else null
                            },
                            cancellationReasonList = ArrayList<CancellationReason>().apply {
                                repeat(parcelIn.readInt()) {
                                    add(CancellationReason.CREATOR.createFromParcel(parcelIn))
                                }
                            },
                            deliveryStoreId = parcelIn.readString(),
                            deliveryStoreTitle = parcelIn.readString(),
                            deliveryIsNewInterval = parcelIn.readString(),
                            deliveryOriginal = parcelIn.readInt().let {
                                if (it != 0) DeliveryInfo.CREATOR.createFromParcel(parcelIn)
                                else null
                            },
                            orderBuyerNote = parcelIn.readString(),
                            replacementActionId = parcelIn.readString(),
                            loyalty = parcelIn.readInt().let {
                                // Loyalty is the last value written, so its flag is the final int
                                // this reader consumes.
                                if (it != 0) Loyalty.CREATOR.createFromParcel(parcelIn)
                                else null
                            }
                    )

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
        
        /**
         * DateUtils.isToday compares against the current day in the device's default time zone.
         */
        fun isToday(d: Date): Boolean = android.text.format.DateUtils.isToday(d.time)

        /**
         * Moves the date back by one day and asks whether that falls today. For example, tomorrow
         * at 09:00 minus 24 hours is today at 09:00, so the result is true.
         */
        fun isTomorrow(d: Date): Boolean = android.text.format.DateUtils.isToday(d.time - DateUtils.DAY_IN_MILLIS)
    }

}
