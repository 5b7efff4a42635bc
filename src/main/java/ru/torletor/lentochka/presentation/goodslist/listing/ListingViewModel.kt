/*
 * Keeps the goods list for a listing screen and batches cart changes made there. increaseCount,
 * decreaseCount and setGoodsItemParams record entries in goodsItemsForCart, and each tap restarts
 * a one-second Timer. When the timer fires, its task posts addToCart's Runnable through the
 * Handler. That Runnable calls the listener once, logs an analytics event for each buffered entry
 * and empties the list. setAddToCartListener has to be called before the first send, and onCleared
 * flushes a send that is still pending.
 */
package ru.torletor.lentochka.presentation.goodslist.listing

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.events.ButtonCartMaxCountEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.getMaxCount
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils
import timber.log.Timber

class ListingViewModel : ViewModel() {

	private lateinit var addToCartListener: AddToCartListener


	/**
	 * changed is flipped on every update, so two states holding an equal list still differ.
	 */
	data class ViewState(
		val goodsItems: List<GoodsItem> = listOf(),
		val changed: Boolean = false
	)

	private val _viewState = MutableLiveData<ViewState>()
	val viewState: MutableLiveData<ViewState> = _viewState
	/**
	 * A Handler built without a Looper uses the constructing thread's looper, so sends run on that
	 * thread and not on the Timer thread.
	 */
	private val handler: Handler = Handler()
	private var addToCartTimer: Timer? = null

	val goodsItemsForCart = arrayListOf<GoodsItemForCart>()

	init {
		viewState.value = ViewState()
	}

	fun setAddToCartListener(listener: AddToCartListener) {
		addToCartListener = listener
	}

	fun updateGoodsList(goodsList: List<GoodsItem>) {
		// init always sets a value, so the !! holds; toList copies the list so later edits to the
		// caller's list do not reach the state.
		_viewState.value = _viewState.value?.copy(goodsItems = goodsList.toList(),
			changed = ! _viewState.value!!.changed)
	}

	fun setGoodsItemParams(goodsItemId: String, source: String = "unknown", oldCount: Int = 0, item: GoodsItem? = null,
	                       bannerId: String? = null, bannerName: String? = null, bannerPlace: String? = null,
	                       bannerNumber: Int? = null,
	                       recipeId: String? = null, recipeName: String? = null, position: Int = 0, setId: String? =
						                       null) {
		// If entries share an id, only the first match is updated.
		var gi = goodsItemsForCart.find { it.goodsItemId == goodsItemId }
		if(gi == null)
			goodsItemsForCart.add(GoodsItemForCart(goodsItemId = goodsItemId, source = source, oldCount = oldCount,
				item = item,
				bannerId = bannerId, bannerName = bannerName, bannerPlace = bannerPlace, bannerNumber = bannerNumber,
				recipeId = recipeId, recipeName = recipeName, position = position, setId = setId)
			)
		else{
			gi.source = source
			gi.oldCount = oldCount
			// A null item keeps the stored one, while every other field is overwritten, even with
			// null.
			if(item != null) gi.item = item
			gi.bannerId = bannerId
			gi.bannerName = bannerName
			gi.bannerPlace = bannerPlace
			gi.bannerNumber = bannerNumber
			gi.recipeId = recipeId
			gi.recipeName = recipeName
			gi.position = position
			gi.setId = setId
		}
	}

	fun increaseCount(goodsItem: GoodsItem) {
                goodsItemsForCart.find { it.goodsItemId == goodsItem.id }?.let {
                    it.item = goodsItem
                } ?: goodsItemsForCart.add(GoodsItemForCart(goodsItemId = goodsItem.id, item = goodsItem))
                stopAddToCartTimer()
		// Both branches post the same max-count event: one when Count is 0, the other when
		// canIncreaseQuantity is false.
		if (goodsItem.Count == 0) {
			EventBus.getDefault().post(ButtonCartMaxCountEvent(goodsItem.getMaxCount()))
		}
		else if (!goodsItem.canIncreaseQuantity())
			EventBus.getDefault().post(ButtonCartMaxCountEvent(goodsItem.getMaxCount()))
		// Stopping and then restarting delays the send until one second after the last tap; taps
		// at 0 ms and 700 ms give one send at 1700 ms.
		startAddToCartTimer()
		goodsItemsForCart.find { it.goodsItemId == goodsItem.id }?.let {
			it.count = goodsItem.inCartCount
			if (FeatureProvider.useLoyaltyChips.value!!) {
				// For example, chipsPerItem 5 with count 3 stores 15.
				it.chips = goodsItem.chipsPerItem * it.count
			}
		}
	}

	fun decreaseCount(goodsItem: GoodsItem) {
                stopAddToCartTimer()
                // The guard keeps this method from taking the quantity below zero.
                if (goodsItem.InCartCount > 0) {
                    goodsItem.decreaseQuantity()
                }
                startAddToCartTimer()
                // Unlike increaseCount, no entry is created here, so a decrease on an item without
                // an entry reaches the listener but is not logged.
                goodsItemsForCart.find { it.goodsItemId == goodsItem.id }?.let {
                    it.count = goodsItem.inCartCount
                }
            }

	fun stopAddToCartTimer() {
		if (addToCartTimer != null) {
			addToCartTimer!!.cancel()
			// A null timer marks that no send is pending, which onCleared reads.
			addToCartTimer = null
		}
	}

	// Sends the collected cart changes one second after scheduling
	fun startAddToCartTimer() {
		// TimerTask runs on the Timer's own thread, so the work is handed to handler.
		class UpdateTimeTask : TimerTask() {
			override fun run() {
                    handler.post(addToCart())
			}
		}

		addToCartTimer = Timer()
		addToCartTimer!!.schedule(UpdateTimeTask(), 1000)
	}

	fun addToCart(): Runnable {
		return Runnable {
			try {
				// The listener is called once per send, even when no entries are buffered.
				addToCartListener.addToCart()
				val iterator = goodsItemsForCart.iterator()
				while (iterator.hasNext()) {
					val entry = iterator.next()
					AnalyticsImpl.logAddToCartEvent(
						entry.source, entry.count, entry.oldCount,
						entry.item, entry.bannerId, entry.bannerName,
						entry.bannerPlace, entry.bannerNumber, entry.recipeId,
						entry.recipeName, entry.position, entry.setId, entry.item?.isPromo
					)
					// Removing each entry after logging it means it is logged once; a
					// NullPointerException partway through leaves the rest for the next send.
					iterator.remove()
				}
			} catch (e : NullPointerException) {
				Timber.e(e)
			}
		}
	}

	fun isAdultConfirmationNeeded(goodsItem: GoodsItem): Boolean {
		// This is true only for adult goods while adult status is not yet confirmed.
		return goodsItem.isAdultGood() && ! AppUtils.isConfirmedAdult()
	}

	override fun onCleared() {
		// A send still waiting for its timer is made now, so a tap just before leaving reaches the cart.
		val isSendPending = addToCartTimer != null
		stopAddToCartTimer()
		// This drops a send already posted to the handler but not yet run.
		handler.removeCallbacksAndMessages(null)
		if (isSendPending) addToCart().run()
		super.onCleared()
	}
}
