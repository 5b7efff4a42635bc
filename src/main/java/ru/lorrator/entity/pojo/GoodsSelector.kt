/*
 * Holds one selectable goods option. From JSON it takes an id, title, property type, item, value,
 * value id and unit short name, and it also has a tree flag, a price and a count. All fields are
 * private with no accessors, so outside code sees them only through equals, hashCode and toString.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoodsSelector : Serializable {
    @SerializedName("Id")
     private var Id: String = ""

    @SerializedName("Title")
     private var Title: String = ""


    @SerializedName("PropertyTypeId")
     private var PropertyTypeId: String = ""

    @SerializedName("ItemId")
     private var ItemId: String = ""

    @SerializedName("Value")
     private var Value: String = ""

    @SerializedName("ValueId")
     private var ValueId: String = ""

    @SerializedName("UnitShortName")
     private var UnitShortName: String = ""

     private var is_tree: Boolean = false

     private var price: String = ""

     private var count: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsSelector) return false

        if (Id != other.Id) return false
        if (Title != other.Title) return false
        if (PropertyTypeId != other.PropertyTypeId) return false
        if (ItemId != other.ItemId) return false
        if (Value != other.Value) return false
        if (ValueId != other.ValueId) return false
        if (UnitShortName != other.UnitShortName) return false
        if (is_tree != other.is_tree) return false
        if (price != other.price) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all ten fields in declaration order, multiplying by 31 at each step. is_tree
        // adds 1 or 0, and count is added as its raw Int, so the sum can overflow and wrap, which
        // a hash code allows.
        var result = Id.hashCode()
        result = 31 * result + Title.hashCode()
        result = 31 * result + PropertyTypeId.hashCode()
        result = 31 * result + ItemId.hashCode()
        result = 31 * result + Value.hashCode()
        result = 31 * result + ValueId.hashCode()
        result = 31 * result + UnitShortName.hashCode()
        result = 31 * result + (if (is_tree) 1 else 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "GoodsSelector(Id=$Id, Title=$Title, PropertyTypeId=$PropertyTypeId, ItemId=$ItemId, Value=$Value, ValueId=$ValueId, UnitShortName=$UnitShortName, is_tree=$is_tree, price=$price, count=$count)"
    }


}
