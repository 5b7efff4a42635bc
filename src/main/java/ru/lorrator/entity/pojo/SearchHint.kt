/*
 * Implements SearchSuggestion over a hint text, an optional count and a history flag, and supports
 * being passed through a Parcel. getBody turns a null text into an empty string. Parceling writes
 * the nullable count behind a marker that shows whether a value is present.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

class SearchHint(
    val text: String?,
    val count: Int?,
    private val IsHistory: Boolean
) : Parcelable, SearchSuggestion {

    override fun describeContents() = 0

    override fun getBody(): String = text ?: ""
    override fun isHistory(): Boolean = IsHistory

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHint) return false

        if (text != other.text) return false
        if (count != other.count) return false
        if (IsHistory != other.IsHistory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + IsHistory.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchHint(text=$text, count=$count, IsHistory=$IsHistory)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        // A marker of 0 means null and 1 means a value follows. So a count of 0 is written as 1
        // then 0, and it reads back as 0 rather than null.
        if (count == null) writeInt(0) else {
            writeInt(1)
            writeInt(count)
        }
        writeInt(if (IsHistory) 1 else 0)
    }

    companion object {
        private const val serialVersionUID: Long = -49515206267907791L

        @JvmField
        val CREATOR: Parcelable.Creator<SearchHint> = object : Parcelable.Creator<SearchHint> {
            // Kotlin evaluates these arguments left to right, which matches writeToParcel: the
            // string first, then the count marker with its optional value, then the history flag.
            // Reordering either side misreads the parcel.
            override fun createFromParcel(source: Parcel): SearchHint = SearchHint(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<SearchHint?> = arrayOfNulls(size)
        }
    }
}
