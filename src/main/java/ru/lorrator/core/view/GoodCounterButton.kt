/*
 * Shows a cart counter for one goods item inside a Compose view and reports count changes to a
 * listener after a pause. Each increase or decrease cancels the pending timer, marks the count as
 * unsent and starts a new timer. As a result, only the last count of a quick burst of taps reaches
 * onAddGoodToCard, together with the count sent before it. setOnAddGoodToCardListener and setGood
 * must be called before any counter action, because the listener and the item are both lateinit.
 */
package ru.lorrator.core.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import ru.lorrator.core.R
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.events.ButtonCartMaxCountEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.getMaxCount
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.listing.counterButton.CounterButtonView
import ru.lorrator.core.view.compose.listing.counterButton.CounterButtonViewListeners
import ru.lorrator.core.view.compose.listing.getCartCountWithUnitName
import ru.lorrator.core.view.compose.listing.getMaxCartCountWithUnitName
import ru.lorrator.core.view.compose.listing.increaseCount
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils
import timber.log.Timber

class GoodCounterButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : RelativeLayout(
    context, attrs), ListingGoodListener {

    private lateinit var onAddGoodToCardListener: OnAddGoodToCardListener
    private val addToCardButton: ComposeView
    private lateinit var mGoodsItem: GoodsItem
    private var count = 0
    /**
     * Count last sent through onAddGoodToCard, or the item's cart count taken in setGood. It is
     * passed as the previous value with each send.
     */
    private var oldCount = 0
    private var addToCartTimer: Timer? = null
    private val addToCartHandler = Handler(Looper.getMainLooper())
    /**
     * Set by each counter change and cleared after a send, so a runnable that fires with nothing
     * new does nothing.
     */
    private var needSendNewCount = false

    /**
     * Runs on the main thread through addToCartHandler. It reads count when it runs, so it sends
     * the latest value from setCount, not the value from when the timer started.
     */
    private val addToCart = Runnable {
        if (needSendNewCount) {
            try {
                onAddGoodToCardListener.onAddGoodToCard(count, oldCount, mGoodsItem)
                oldCount = count
                needSendNewCount = false
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    private var goodCompleteListener: CompletionBlock? = null

    fun stopAddToCartTimer() {
        addToCartTimer?.cancel()
        addToCartTimer = null
    }

    fun startAddToCartTimer() {
        // Delay before the new count is sent, in milliseconds
        val delay: Long = when {
            // With the 0.5 s variant, taps at 0 ms and 300 ms cancel the first timer, and a single
            // send happens at 800 ms.
            FeatureProvider.expTimeToAddItemsToCart.value.isNew05() -> 500L
            FeatureProvider.expTimeToAddItemsToCart.value.isNew1() -> 1000L
            else -> 2000L
        }

        // Each change gets a fresh Timer. Its task posts to the main looper so the listener runs
        // on the UI thread, then cancels the timer to end its background thread.
        val timer = Timer()
        addToCartTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                addToCartHandler.post(addToCart)
                timer.cancel()
            }
        }, delay)
    }

    fun increaseCount() {
        // When the item needs age confirmation, the method returns before touching the timer or
        // count, so a pending send stays as scheduled.
        if (isAdultConfirmationNeeded()) {
            return
        }
        stopAddToCartTimer()
        needSendNewCount = true

        // Отправляем возможное сообщение о максимальном количестве
        if (mGoodsItem.Count == 0) {
            EventBus.getDefault().post(ButtonCartMaxCountEvent(mGoodsItem.getMaxCount()))
        } else if (!mGoodsItem.canIncreaseQuantity()) {
            EventBus.getDefault().post(ButtonCartMaxCountEvent(mGoodsItem.getMaxCount()))
        }
        // Reads InCartCount back from the item. This method does not change the item's quantity
        // itself; it only refreshes count and the total price.
        setCount(mGoodsItem)
        if (FeatureProvider.useLoyaltyChips.value) {
            // Chips follow the refreshed count: for example, 5 chips per item and a count of 3
            // give 15.
            mGoodsItem.chips = (mGoodsItem.chipsPerItem * count)
        }

        startAddToCartTimer()
    }

    fun isAdultConfirmationNeeded(): Boolean {
        return mGoodsItem.isAdultGood
                && !AppUtils.isConfirmedAdult()
    }

    fun decreaseCount() {
        stopAddToCartTimer()
        needSendNewCount = true

        // At zero nothing is removed, yet a send is still marked as needed and the timer
        // restarted.
        if (mGoodsItem.InCartCount > 0) {
            mGoodsItem.decreaseQuantity()
            setCount(mGoodsItem)
        }
        startAddToCartTimer()
    }

    fun setGood(item: GoodsItem, position: Int = 0, isFromTopButton: Boolean = false, onClick: () -> Unit) {
        mGoodsItem = item

        addToCardButton.setContent {
            // remember keeps this state across recompositions of the content.
            val cartCount = remember {
                mutableStateOf(item.inCartCount)
            }

            // For the top button, an in-stock item with nothing in the cart is shown as 1.
            if(item.Count > 0 && isFromTopButton && cartCount.value == 0) cartCount.value = 1

            val listeners = object : CounterButtonViewListeners {
                override fun onIncreaseValueListener() {
                    increaseCount(item, this@GoodCounterButton, cartCount.value, position) {
                        cartCount.value = it
                    }
                }

                override fun onDecreaseValueListener() {
                    if(cartCount.value > 0) {
                        // Above the minimum, one fold step is removed; at or below it, the minimum
                        // is removed. For example, with minSaleQuantity 1, a count of 3 drops by
                        // foldQuantity(), while a count of 1 drops to 0.
                        cartCount.value -= if(cartCount.value > item.minSaleQuantity.toInt()) {
                            item.foldQuantity()
                        } else {
                            item.minSaleQuantity
                        }
                        onRemoveToCart(item, position)
                    }
                }

                override fun onViewClickListener() {
                    // Clicks on the view act only for items out of stock (Count 0).
                    if(item.Count == 0) onClick()
                }

            }

            LentaTheme {
                CounterButtonView(
                    itemStock = item.Count,
                    quantityInCartWithUnitName = getCartCountWithUnitName(item,cartCount.value),
                    availableQuantityWithUnitName = getMaxCartCountWithUnitName(item),
                    listeners = listeners
                )
            }
        }

        // Fires the completion callback when the item has nothing in the cart.
        if (goodCompleteListener != null && item.InCartCount == 0 && goodCompleteListener != null) {
            goodCompleteListener!!.onComplete()
        }
        // For out-of-stock items, oldCount and count keep their previous values.
        if (item.Count != 0) {
            oldCount = item.InCartCount
            setCount(item)
        }
    }

    private fun setCount(item: GoodsItem) {
        count = item.InCartCount
        onAddGoodToCardListener.onTotalPriceChanged(mGoodsItem)

    }

    fun setGoodCompleteListener(goodCompleteListener: CompletionBlock?) {
        this.goodCompleteListener = goodCompleteListener
    }

    fun setOnAddGoodToCardListener(onAddGoodToCardListener: OnAddGoodToCardListener) {
        this.onAddGoodToCardListener = onAddGoodToCardListener
    }

    init {
        inflate(context, R.layout.good_counter_button, this)
        needSendNewCount = false
        // The !! fails construction if the inflated layout has no composeAddToCartButton.
        addToCardButton = findViewById<ComposeView>(R.id.composeAddToCartButton)!!
    }

    /**
     * onAddGoodToCard gets the new count and the last sent count after the delay.
     * onTotalPriceChanged is called on each setCount.
     */
    interface OnAddGoodToCardListener {
        fun onAddGoodToCard(count: Int, oldCount: Int, item: GoodsItem)
        fun onTotalPriceChanged(item: GoodsItem)
    }

    override fun onItemFavoriteClick(item: GoodsItem) {}

    /**
     * Routes the list callbacks to the counter logic; item and position are not used.
     */
    override fun onItemAddToCart(item: GoodsItem, position: Int) {
        increaseCount()
    }

    override fun onRemoveToCart(item: GoodsItem, position: Int) {
        decreaseCount()
    }

    override fun onPreorderButtonClick(item: GoodsItem, position: Int) {}

    override fun onGoodClick(item: GoodsItem, position: Int) {}

    override fun onChipsClick(item: GoodsItem, position: Int) {}
}
