/*
 * Models a goods property and its list of values, and from that list builds the header text a
 * filter shows. For a range it shows the first to the last selected value, for a single checkbox
 * the first value, and for a multi checkbox all selected values. propertyType parses the type id
 * so callers can compare it with the PROPERTY_TYPE constants. The min and max helpers need a
 * non-empty value list.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.io.Serializable
import java.text.MessageFormat
import java.util.NoSuchElementException
import java.util.Objects

class GoodsProperty : Serializable {
    enum class AttributeBlocType private constructor(private val value: String) {
        REGULAR("regular"),
        INDIVIDUAL("individual"),
        SEARCHABLE("searchable")
    }

    @JvmField
    @SerializedName("Id")
     var id: String? = null
     private var Title: String? = null
    @SerializedName("PropertyTypeId")
     var propertyTypeId: String? = null
     private var Value: String? = null
    @SerializedName("ValueId")
     var valueId: String? = null
    @SerializedName("PropertyCatalogueVisible")
     var propertyCatalogueVisible: String? = null


    @SerializedName("BlockType")
     private var blockType: String? = null

    @SerializedName("GoodsPropertyValueList")
    var goodsPropertyValueList: ArrayList<GoodsPropertyValue> = ArrayList()
        private set

    var title: String
        get() = Title ?: ""
        set(value) {
            Title = value
        }

    var value: String
        get() = Value ?: ""
        set(value) {
            Value = value
        }
    
    /**
     * Дает результат true если данное свойство видимо в каталоге
     */
     val isVisible: Boolean
        get() = "1" == propertyCatalogueVisible || "true" == propertyCatalogueVisible

    /**
     * Дает ответ является ли Идентификатор тип идентификатором Range,
     * CheckBoxSingle или CheckBoxMulti
     */
     val propertyType: Int
        get() {
            // Yields -1 when propertyTypeId is not an integer, e.g. "abc"; compare the result with
            // the PROPERTY_TYPE_* constants.
            var propertyType = -1
            try {
                // A null propertyTypeId returns -1 at once and logs nothing; only a parse failure
                // is logged through Timber.
                propertyType = Integer.parseInt(propertyTypeId ?: return propertyType)
            } catch (nfe: NumberFormatException) {
                Timber.e(nfe)
            }

            return propertyType
        }


     val propertyValueList: ArrayList<GoodsPropertyValue>
        get() = if (goodsPropertyValueList != null) goodsPropertyValueList else ArrayList()

    /**
     * Возвращает индекс первого выбранного значения для свойства типа Range
     */
     val minRangeIndex: Int
        get() {
            // With n values, only indices 0 to n-2 are checked. If none of those is selected the
            // result stays 0, and an empty list also gives 0.
            val listsize = propertyValueList.size - 1
            var min = 0

            for (i in 0 until listsize) {


                if (propertyValueList[i].isSelected) {
                    min = i
                    break
                }
            }
            return min

        }

    /**
     * Возвращает индекс последнего выбранного значения для свойства типа Range
     */
     val maxRangeIndex: Int
        get() {
            // Scans from the last index down to 1 and falls back to the last index, so an empty
            // list gives -1 and a list with nothing selected gives its last index.
            val listsize = propertyValueList.size - 1
            var max = listsize

            for (i in listsize downTo 1) {
                if (propertyValueList[i].isSelected) {
                    max = i
                    break
                }
            }

            return max
        }

     val rangeHeader: String
        get() {
            val minIndex = minRangeIndex
            val maxindex = maxRangeIndex


            // Example: four values with indices 1 and 2 selected give min 1 and max 2, so the
            // header is "v1 - v2". An empty list makes max -1, so the header is empty.
            return if (minIndex >= 0 && maxindex >= 0) {
                val minValue: String = propertyValueList[minIndex].Value
                val maxValue: String = propertyValueList[maxindex].Value
                MessageFormat.format("{0} - {1}", minValue, maxValue)
            } else {
                ""
            }
        }

     /**
      * Uses the first value whether or not it is selected, and falls back to title only when the
      * list is empty.
      */
     val singleCheckbboxHeader: String
        get() = if (propertyValueList.size > 0) propertyValueList[0].Value else title

     val multicheckboxHeader: String
        get() {
            val sb = StringBuffer()

            for (pValue in propertyValueList) {
                if (pValue.isSelected) {
                    // The separator goes only before the second and later selected values, so
                    // selecting A and C of A, B, C gives "A, C", and selecting none gives an empty
                    // string.
                    if (sb.length > 0) {
                        sb.append(", ")
                    }
                    sb.append(pValue.Value)
                }
            }

            return sb.toString()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || GoodsProperty::class.java != other.javaClass) {
            return false
        }

        val property = other as GoodsProperty?

        return id == property!!.id && title == property.title && propertyTypeId == property.propertyTypeId && value == property.value && valueId == property.valueId
    }

    override fun hashCode(): Int {
        // Hashes the same five values that equals compares, through the title and value getters,
        // so a null title and an empty title are equal and hash alike.
        return Objects.hash(id, title, propertyTypeId, value, valueId)
    }

    /**
     * Возвращает максимальное значение внутри goodsPropertyValueList
     */
     fun maxGoodsPropertyValue(): Float {
        val iterator = goodsPropertyValueList.iterator()
        // An empty value list throws NoSuchElementException instead of returning a default, so
        // callers must check the list first.
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        }
        var maxPriceInt = iterator.next().maxFloatFromString

        while (iterator.hasNext()) {
            maxPriceInt = Math.max(maxPriceInt, iterator.next().maxFloatFromString)
        }

        return maxPriceInt
    }

    /**
     * Возвращает минимальное значение внутри goodsPropertyValueList
     */
     fun minGoodsPropertyValue(): Float {
        val iterator = goodsPropertyValueList.iterator()
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        }
        var minPriceInt = iterator.next().floatFromString

        while (iterator.hasNext()) {
            minPriceInt = Math.min(minPriceInt, iterator.next().floatFromString)
        }

        return minPriceInt
    }

    companion object {
        /**
         * These are the values propertyType returns for a range, a multi checkbox and a single
         * checkbox property.
         */
        const val PROPERTY_TYPE_RANGE = 1
        const val PROPERTY_TYPE_CHECKBOX_MULTI = 2
        const val PROPERTY_TYPE_CHECKBOX_SINGLE = 3
    }

}
