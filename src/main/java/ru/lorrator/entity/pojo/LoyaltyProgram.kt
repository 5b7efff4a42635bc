/*
 * Holds a user's loyalty card status as Gson reads it (level, spend, card number, chips and
 * points) and derives how much more spend reaches the next level. All setters are private, so
 * values arrive only through deserialization. A top-level suspend function returns the backend
 * API's response for this type.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse

class LoyaltyProgram : Serializable {
    @SerializedName("currentLevel")
    var level: Int = 0
        private set
    @SerializedName("nextLevel")
    var nextLevel: Int = 0
        private set
    @SerializedName("moneySpent")
    var spent: Int = 0
        private set
    /**
     * Nullable so an absent key stays null; other code reads it through nextLevelCost.
     */
    @SerializedName("nextLevelCost")
    private var _nextLevelCost: Int? = null
    @SerializedName("cardNumber")
    lateinit var cardNumber: String
        private set
    @SerializedName("chips")
    var chips: Int = 0
        private set
    @SerializedName("points")
    lateinit var points: String
        private set

    val nextLevelCost: Int
        get() = _nextLevelCost ?: 0

    /**
     * Can go negative: cost 5000 and spent 3200 gives 1800, but a missing cost gives 0 minus
     * spent.
     */
    val needToSpentForNextLevel: Int
        get() = nextLevelCost - spent

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgram) return false

        if (level != other.level) return false
        if (nextLevel != other.nextLevel) return false
        if (spent != other.spent) return false
        if (_nextLevelCost != other._nextLevelCost) return false
        if (cardNumber != other.cardNumber) return false
        if (chips != other.chips) return false
        if (points != other.points) return false

        return true
    }

    override fun hashCode(): Int {
        var result = level
        result = 31 * result + nextLevel
        result = 31 * result + spent
        // Null and 0 hash alike here while equals still separates them, which keeps hashing
        // consistent with equality.
        result = 31 * result + (_nextLevelCost ?: 0)
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + chips
        result = 31 * result + points.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyProgram(level=$level, nextLevel=$nextLevel, spent=$spent, _nextLevelCost=$_nextLevelCost, cardNumber=$cardNumber, chips=$chips, points=$points)"
    }
}

/**
 * Passes request, possibly null, straight to lentaApi and returns its response unchanged.
 */
suspend fun loyaltyProgramHandler(
    request: LentaRequest?
): LentaResponse<LoyaltyProgram> {
    return BackendImpl.lentaApi.loyaltyProgram(request)
}
