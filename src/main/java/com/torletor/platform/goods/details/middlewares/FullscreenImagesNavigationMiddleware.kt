/*
 * Turns each fullscreen image click effect into a router navigation to the image pager, built from
 * the current state's goods image URLs and the clicked page index; the returned flow emits no
 * effects.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.image.pager.GoodsImagePagerArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware to open fullscreen images pagers on fullscreen image click.
 *
 * @property router application router.
 */
internal class FullscreenImagesNavigationMiddleware(
    private val router: Router
) : Middleware<GoodsDetailsState, GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = effects
        .filterIsInstance<GoodsDetailsEffect.FullscreenImages.ImageClick>()
        .flatMapLatest {
            // Suspends until states yields a value and takes only that one; if another click
            // arrives first, flatMapLatest cancels this block, so the older click never navigates.
            val state = states.first()
            router.navigate(
                GoodsNavigationCommand.OpenImagesPager(
                    GoodsImagePagerArguments(
                        imageUrls = state.goods.imageUrls,
                        initialPageIndex = it.currentPage
                    )
                )
            )
            // Navigation is only a side effect, so nothing is emitted.
            emptyFlow()
        }
}
