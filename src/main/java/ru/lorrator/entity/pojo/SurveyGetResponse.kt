/*
 * Survey description that Gson fills by reflection, with setters kept private so callers can only
 * read it. equals, hashCode and toString all cover the private id and the four titles.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SurveyGetResponse : Serializable {
    @SerializedName("id")
    private var id: Int = 0

    /**
     * If the JSON leaves out one of these lateinit titles, the field stays unset and reading it
     * throws UninitializedPropertyAccessException. equals, hashCode and toString read every title,
     * so they throw too.
     */
    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("lowRatingCommentTitle")
    lateinit var lowRatingCommentTitle: String
        private set

    @SerializedName("mediumRatingCommentTitle")
    lateinit var mediumRatingCommentTitle: String
        private set

    @SerializedName("highRatingCommentTitle")
    lateinit var highRatingCommentTitle: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyGetResponse) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (lowRatingCommentTitle != other.lowRatingCommentTitle) return false
        if (mediumRatingCommentTitle != other.mediumRatingCommentTitle) return false
        if (highRatingCommentTitle != other.highRatingCommentTitle) return false

        return true
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 each step, so
     * objects that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + lowRatingCommentTitle.hashCode()
        result = 31 * result + mediumRatingCommentTitle.hashCode()
        result = 31 * result + highRatingCommentTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyGetResponse(id=$id, title=$title, lowRatingCommentTitle=$lowRatingCommentTitle, mediumRatingCommentTitle=$mediumRatingCommentTitle, highRatingCommentTitle=$highRatingCommentTitle)"
    }
}
