/*
 * Tests the FAQ view model against a fake repository that records every (id, url) pair asked for
 * and returns a settable answer. The view model passes through LoadFaqUseCase. The search mode set
 * beforehand decides which of the two parameters is filled. The result is checked through the faq,
 * error and loading values. Each assertion comes right after loadFaq, so it relies on the load
 * having finished by then.
 */
package ru.torletor.lentochka.faq

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorrator.entity.pojo.Faq
import ru.lorrator.entity.pojo.FaqResult
import ru.lorrator.entity.pojo.Utkerror
import ru.torletor.lentochka.faq.data.FaqRepository
import ru.torletor.lentochka.faq.domain.LoadFaqUseCase
import ru.torletor.lentochka.faq.presentation.FaqSearchMode
import ru.torletor.lentochka.faq.presentation.FaqViewModel

/**
 * The FAQ screen asks for the page the way it was opened (a page id or an article URL) and
 * shows the page or the backend's error.
 */
@RunWith(RobolectricTestRunner::class)
class FaqTest {

    /**
     * answer is a var so one instance can return a page, then an error, then nothing, across
     * calls.
     */
    private class Backend(var answer: FaqResult) : FaqRepository {
        val asked = mutableListOf<Pair<String?, String?>>()
        override suspend fun loadFaq(id: String?, url: String?): FaqResult {
            asked += id to url
            return answer
        }
    }

    @Test
    fun searchModeDecidesWhichParameterIsSent() {
        val backend = Backend(FaqResult(Faq(), null))
        val viewModel = FaqViewModel(LoadFaqUseCase(backend))

        // With no search params set yet, both parameters go out as null.
        viewModel.loadFaq()
        viewModel.setupSearchParams(FaqSearchMode.BY_ID, "201")
        viewModel.loadFaq()
        viewModel.setupSearchParams(FaqSearchMode.BY_URL, "loyalty")
        viewModel.loadFaq()

        assertEquals(listOf(null to null, "201" to null, null to "loyalty"), backend.asked)
    }

    @Test
    fun pageWinsOverErrorAndAnErrorOrNothingIsShownAsError() {
        val page = Faq()
        // The page comes with an error array, and the page is still shown with no error.
        val backend = Backend(FaqResult(page, arrayOf(Utkerror(1, "ignored"))))
        val viewModel = FaqViewModel(LoadFaqUseCase(backend))

        viewModel.loadFaq()
        assertSame(page, viewModel.faq.value)
        assertNull(viewModel.error.value)
        assertEquals(false, viewModel.loading.value)

        backend.answer = FaqResult(null, arrayOf(Utkerror(500, "Страница не найдена")))
        viewModel.loadFaq()
        assertEquals("Страница не найдена", viewModel.error.value)

        // Neither page nor errors falls back to the fixed "unknown error" text.
        backend.answer = FaqResult(null, null)
        viewModel.loadFaq()
        assertEquals("unknown error", viewModel.error.value)
    }
}
