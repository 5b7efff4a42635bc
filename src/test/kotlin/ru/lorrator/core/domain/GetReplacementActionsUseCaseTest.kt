/*
 * Tests which result GetReplacementActionsUseCase derives from a repository response holding a
 * body, an error, both or neither. useCase() wraps a fixed response in a repository, and resources
 * returns "unknown" only for R.string.unknown_error. So an Error with "unknown" shows that the
 * generic string was chosen.
 */
package ru.lorrator.core.domain

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.lorrator.core.R
import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepository
import ru.lorrator.core.domain.common_usecases.replacements.domain.GetReplacementActionsUseCase
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.entity.pojo.ReplacementAction
import ru.lorrator.entity.pojo.ReplacementActionsResponseBody
import ru.lorrator.network.backend.Error
import ru.lorrator.network.backend.LentaResponse

/**
 * The replacement choices at checkout: the server's list, else its error text, else the generic
 * error, and a failure read as a null result.
 */
class GetReplacementActionsUseCaseTest {

    private val resources = object : ResourceAssistant {
        // Any other id gives "?", so the wrong string resource would fail the assertion.
        override fun string(resId: Int) = if (resId == R.string.unknown_error) "unknown" else "?"
        override fun string(resId: Int, vararg formatArgs: Any?) = string(resId)
    }

    private fun useCase(response: LentaResponse<ReplacementActionsResponseBody>) =
        GetReplacementActionsUseCase(object : ReplacementActionsRepository {
            override suspend fun replacementActions() = response
        }, resources)

    /**
     * One action whose description is null.
     */
    private val body = Gson().fromJson(
        """{"actions":[{"id":1,"text":"Call me","description":null}]}""",
        ReplacementActionsResponseBody::class.java
    )

    @Test
    fun `a result wins over an error, then the server message, then the generic text`() = runBlocking {
        // A body wins even when an error is also set.
        assertEquals(
            UseCaseResult.Success(listOf(ReplacementAction(1, "Call me", null))),
            useCase(LentaResponse(body, Error(message = "ignored"))).execute()
        )
        // Without a body, the server's error message becomes the Error text.
        assertEquals(
            UseCaseResult.Error<List<ReplacementAction>>("No actions"),
            useCase(LentaResponse(null, Error(message = "No actions"))).execute()
        )
        // With neither a body nor an error, the generic string is used.
        val failed = useCase(LentaResponse(null, null)).execute()
        assertEquals(UseCaseResult.Error<List<ReplacementAction>>("unknown"), failed)
        // resultOrNull turns an Error into null.
        assertEquals(null, failed.resultOrNull())
    }
}
