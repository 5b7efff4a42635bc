/*
 * Runs both paging middlewares as plain flow functions, with no Android. The deciding middleware
 * reads counts and flags from a Page state through its adapter lambdas and answers a matching
 * effect with next. The fetching middleware turns each next into a loaded or error effect through
 * its request, and a thrown request must not end the stream.
 */
package com.torletor.platform.listing.android

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.listing.android.data.dto.GoodsItemsSearchResponseDto
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The listing's paging: when the next page is asked for, and what a failed page gives. */
class ListingPagingTest {

    /**
     * Test state: loaded and total item counts, plus flags for the first page loading and for a
     * page already requested.
     */
    private data class Page(val loaded: Int, val total: Int, val firstLoading: Boolean = false, val requested: Boolean = false)

    private val decide = DecideGetNextPageGoodsMiddleware(
        object : DecideGetNextPageGoodsMiddleware.Adapter<String, Page>(
            effectFilter = { it == "scrolled" },
            loadedItemsCount = { it.loaded },
            totalItemsCount = { it.total },
            isFirstPageLoading = { it.firstLoading },
            isNextPageHasAlreadyBeenRequested = { _, state -> state.requested },
            nextPageEffect = "next"
        ) {}
    )

    private fun decideFor(state: Page) = runBlocking {
        // One scrolled and one other effect against a single state; only scrolled passes
        // effectFilter.
        decide(flowOf("scrolled", "other"), flowOf(state)).toList()
    }

    @Test
    fun nextPageIsAskedOnlyWhileItemsRemainAndNothingIsLoading() {
        // With 20 of 45 loaded and nothing pending, next comes out. All 45 loaded, the first page
        // loading, or a page already requested each give nothing.
        assertEquals(listOf("next"), decideFor(Page(loaded = 20, total = 45)))
        assertEquals(emptyList<String>(), decideFor(Page(loaded = 45, total = 45)))
        assertEquals(emptyList<String>(), decideFor(Page(loaded = 20, total = 45, firstLoading = true)))
        assertEquals(emptyList<String>(), decideFor(Page(loaded = 20, total = 45, requested = true)))
    }

    @Test
    fun aFailedPageBecomesAnErrorEffectAndTheStreamGoesOn() = runBlocking {
        val errors = mutableListOf<Throwable>()
        val logger = object : LentaLogger {
            override fun logError(e: Throwable) {
                errors += e
            }

            override fun logWarning(tag: String, message: String, e: Throwable?) = Unit
        }
        var calls = 0
        val middleware = GetNextPageGoodsMiddleware<String, Int, String>(
            logger,
            object : GetNextPageGoodsMiddleware.Adapter<String, Int, String>(
                requestGoodsResponse = {
                    if (calls++ == 0) throw IllegalStateException("offline")
                    GoodsItemsSearchResponseDto.BodyDto(emptyList<GoodsItemDto>(), 0, null, null, null)
                },
                effectFilter = { filter { it == "next" } },
                loadedEffect = { "loaded $size" },
                errorEffect = { "error $message" }
            ) {}
        )
        val out = middleware(flowOf("next", "next"), flowOf(1)).toList()
        // The error comes first and the second next is still served, so a failure becomes an
        // effect instead of ending the flow; it is logged once.
        assertEquals(listOf("error offline", "loaded 0"), out)
        assertEquals(1, errors.size)
    }
}
