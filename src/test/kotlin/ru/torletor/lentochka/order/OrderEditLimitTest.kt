/*
 * Checks the order edit-and-cancel limit use case against a fake repository that returns one
 * canned answer and records the order id it was asked for. Each answer carries an assembly start
 * time a given number of minutes from now. `check` runs the use case and also asserts that the
 * param's id reached the repository. Only a start time with enough margin gives success; any other
 * answer gives an error carrying the backend's message, or an empty one when there is none.
 */
package ru.torletor.lentochka.order

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.OrderUpdateLimits
import ru.lorrator.network.backend.Error
import ru.lorrator.network.backend.LentaResponse
import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepository
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderEditableCancelLimitUseCase
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderLimitParam

/**
 * An order can still be edited or cancelled only while at least ten minutes remain before
 * its assembly starts.
 */
class OrderEditLimitTest {

    /**
     * Fake repository that always returns the answer it was built with and keeps the last id it
     * got, so `check` can prove the use case passed on the id from `OrderLimitParam`.
     */
    private class Limits(val answer: LentaResponse<OrderUpdateLimits>) : OrderLimitRepository {
        var askedFor: String? = null
        override suspend fun getTimeLimitForOrder(orderId: String): LentaResponse<OrderUpdateLimits> {
            askedFor = orderId
            return answer
        }
    }

    /**
     * Formats now plus the given minutes with a numeric zone offset, so 15 gives a time fifteen
     * minutes ahead and -30 one half an hour past. The JSON is read through Gson so the entity is
     * filled as from a real response.
     */
    private fun buildStartsIn(minutes: Long): LentaResponse<OrderUpdateLimits> {
        val at = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            .format(Date(System.currentTimeMillis() + minutes * 60_000))
        return LentaResponse(Gson().fromJson("""{"startBuildTime":"$at"}""", OrderUpdateLimits::class.java), null)
    }

    /**
     * `runBlocking` runs the suspend `execute` synchronously, and `also` hands its result back for
     * the assertions.
     */
    private fun check(answer: LentaResponse<OrderUpdateLimits>) = runBlocking {
        val limits = Limits(answer)
        OrderEditableCancelLimitUseCase(limits).execute(OrderLimitParam("A-100")).also {
            assertEquals("A-100", limits.askedFor)
        }
    }

    @Test
    fun editableOnlyWithTenMinutesLeftBeforeAssembly() {
        assertTrue(check(buildStartsIn(15)) is UseCaseResult.Success)
        // Nine minutes is under the ten-minute margin, and with no backend error given the
        // expected message is empty.
        assertEquals(UseCaseResult.Error<OrderUpdateLimits>(""), check(buildStartsIn(9)))
        assertEquals(UseCaseResult.Error<OrderUpdateLimits>(""), check(buildStartsIn(-30)))
        // A start time that cannot be read as a date is refused the same way.
        val unparseable = LentaResponse(Gson().fromJson("""{"startBuildTime":"завтра"}""", OrderUpdateLimits::class.java), null)
        assertEquals(UseCaseResult.Error<OrderUpdateLimits>(""), check(unparseable))
    }

    @Test
    fun backendErrorOrEmptyAnswerIsRefused() {
        val refused = check(LentaResponse(null, Error(message = "Заказ уже собирается")))
        assertEquals(UseCaseResult.Error<OrderUpdateLimits>("Заказ уже собирается"), refused)
        // An envelope with neither body nor error is refused with an empty message.
        assertEquals(UseCaseResult.Error<OrderUpdateLimits>(""), check(LentaResponse(null, null)))
    }
}
