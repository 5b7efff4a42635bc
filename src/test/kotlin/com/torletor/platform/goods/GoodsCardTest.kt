package com.torletor.platform.goods

import androidx.test.core.app.ApplicationProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.entity.LocalGoods
import ru.torletor.lentochka.StandInKit
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.comments.all.CommentsAllAction
import com.torletor.platform.goods.comments.all.CommentsAllViewModel
import com.torletor.platform.goods.comments.create.CommentCreateAction
import com.torletor.platform.goods.comments.create.CommentCreateViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.SelfReaction
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.LentaApplication

/**
 * The new product card's view models as the app's goods component builds them, on the shop
 * stand-in: the card (J41), writing a review with a rating (J44), then all reviews and rating one
 * (J43).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoodsCardTest {
    private fun goodsApi(session: String? = null): InternalGoodsApi {
        StandInKit.app(session)
        return ApplicationProvider.getApplicationContext<LentaApplication>().getComponent(GoodsApi::class.java) as InternalGoodsApi
    }

    private fun card(api: InternalGoodsApi, id: String): Goods {
        val vm = api.goodsDetailsComponentFactory.create(
            GoodsDetailsArguments(
                id, null, null, null, null, null, null, null, null, ProductPageSource.CATALOG,
                null, null, null, null, null, emptyMap(), null, null, null, false, null
            )
        ).viewModel as GoodsDetailsViewModel
        val state = StandInKit.await("card $id") { vm.stateFlow.value.takeIf { !it.isLoading && it.goods.id == id } }
        assertNull(state.fullScreenError)
        return state.goods
    }

    @Test
    fun theCardShowsTheProduct() {
        val goods = card(goodsApi(), "1001")
        assertEquals("Молоко 3,2% 1 л", goods.name)
    }

    @Test
    fun aWrittenReviewIsListedAndCanBeRated() {
        val api = goodsApi(StandInKit.login())
        val goods = card(api, "1002")

        val create = api.commentCreateComponentFactory.create(goods).viewModel as CommentCreateViewModel
        create.action(CommentCreateAction.CommentTextChanged("Свежее, вкусное"))
        create.action(CommentCreateAction.CommentRateChanged(4))
        create.action(CommentCreateAction.ValidateData)

        val all = api.commentsListComponentFactory.create(
            CommentsAllArguments(
                null, null, null, null, goods,
                LocalGoods(LocalGoods.GoodsCount(0, null, null, 1, BigDecimal.ONE), LocalGoods.GoodsNotify(false, false), LocalGoods.GoodsStamps(0)),
                null, null, null, null, null, null, null, null
            )
        ).viewModel as CommentsAllViewModel
        var polls = 0
        val comment = StandInKit.await("review listed") {
            if (polls++ % 20 == 0) all.action(CommentsAllAction.LoadComments)
            all.stateFlow.value.comments.firstOrNull { it.text == "Свежее, вкусное" }
        }
        all.action(CommentsAllAction.CommentRate(comment.id, SelfReaction.RateUp(false)))
        StandInKit.await("review rated") { all.stateFlow.value.comments.firstOrNull { it.id == comment.id && it.rateUp == 1 } }
    }
}
