/*
 * Tests the three loyalty-point use cases against one fake repository that returns whatever answer
 * the test last stored, cast to the type each method declares. The apply method also records the
 * amount it received. The tests expect a body to win over an error. With no body they expect the
 * error's message, and they expect "unknown error" both for an envelope with neither body nor
 * error and for a null answer.
 */
package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody
import ru.lorrator.entity.pojo.SuccessResponseBody
import ru.lorrator.network.backend.Error
import ru.lorrator.network.backend.LentaResponse
import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.ApplyLoayltyPointsUsecase
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.ApplyLoyaltyPointsParam
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.CancelLoyaltyPointsUsecase
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.LoyaltyGetAppliablePointsUsecase

/**
 * Paying with loyalty points at checkout. Each use case turns the backend envelope into a
 * result: the result wins, else the backend's message, else "unknown error".
 */
class LoyaltyPointsUseCasesTest {

    /**
     * Shared by all three repository methods; each test sets it before calling a use case, and
     * null stands for the repository giving no answer at all.
     */
    private var answer: LentaResponse<*>? = null
    /**
     * Amount the apply call received, read back to check that the param's value reaches the
     * repository.
     */
    private var appliedPoints: Double? = null

    /**
     * The casts are unchecked, so a stored answer built with the wrong body type would only fail
     * later, when its body is used.
     */
    @Suppress("UNCHECKED_CAST")
    private val repository = object : LoyaltyPointsRepository {
        override suspend fun loyaltyApplyPointsToOrder(p0: Double): LentaResponse<SuccessResponseBody>? {
            appliedPoints = p0
            return answer as LentaResponse<SuccessResponseBody>?
        }

        override suspend fun loyaltyApplyPointsToOrderCancel(): LentaResponse<SuccessResponseBody>? =
            answer as LentaResponse<SuccessResponseBody>?

        override suspend fun loyaltyGetAppliablePoints(): LentaResponse<LoyaltyGetAppliablePointsResponseBody>? =
            answer as LentaResponse<LoyaltyGetAppliablePointsResponseBody>?
    }

    @Test
    fun `applying points sends the amount and the result wins over an error`() = runBlocking {
        val body = SuccessResponseBody()
        // Both a body and an error are set, to show that the body takes precedence.
        answer = LentaResponse(body, Error(message = "ignored"))
        val result = ApplyLoayltyPointsUsecase(repository).execute(ApplyLoyaltyPointsParam(150.0))
        // A delta of 0.0 requires the amount to arrive exactly as given.
        assertEquals(150.0, appliedPoints!!, 0.0)
        assertEquals(UseCaseResult.Success(body), result)
    }

    @Test
    fun `a backend error gives its message and an empty or missing answer an unknown error`() = runBlocking {
        answer = LentaResponse<SuccessResponseBody>(null, Error(message = "Points are not available"))
        assertEquals(UseCaseResult.Error<SuccessResponseBody>("Points are not available"), CancelLoyaltyPointsUsecase(repository).execute())

        // An envelope with neither body nor error.
        answer = LentaResponse<LoyaltyGetAppliablePointsResponseBody>(null, null)
        assertEquals(UseCaseResult.Error<LoyaltyGetAppliablePointsResponseBody>("unknown error"), LoyaltyGetAppliablePointsUsecase(repository).execute())

        // Here the repository itself returns null rather than an empty envelope.
        answer = null
        assertEquals(UseCaseResult.Error<SuccessResponseBody>("unknown error"), ApplyLoayltyPointsUsecase(repository).execute(ApplyLoyaltyPointsParam(1.0)))
    }
}
