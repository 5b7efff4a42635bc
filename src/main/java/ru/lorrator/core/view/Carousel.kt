/*
 * Hosts a ViewPager2 with a dot indicator and makes the pager seem endless by duplicating the
 * adapter's item list whenever the user nears either end. The page-change callback registered in
 * setAdapter drives everything: it records the position, restarts the auto-scroll timer, grows the
 * list and forwards to onPageSelected, which tells the listener the first index holding the same
 * item. For auto-scroll, enableAutoScroll must be called before pages change; a Timer task then
 * moves onto the main coroutine scope to advance one page, or reschedules itself while the
 * carousel is off screen or touched. Attaching recreates the scope and timer, and detaching
 * cancels them.
 */
package ru.lorrator.core.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.lorrator.core.R

/**
 * Karusel
 *
 */
class Carousel(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Milliseconds between automatic page advances, used by startTimer as both the first delay and
     * the period.
     */
    private var autoScrollRate = 5000L
    private var isAutoScrollingEnabled: Boolean = false
    /**
     * Last position passed to onPageSelected; checkVisibility sends it again once visibility
     * changes.
     */
    private var selectedItem = 0

    /**
     * Recreated in onAttachedToWindow because onDetachedFromWindow cancels it, and a cancelled
     * scope starts no new coroutines.
     */
    private var scope = MainScope()


    /**
     * View whose hit rect isVisible uses; it stays null until enableAutoScroll, and until then
     * isVisible returns false.
     */
    private var parent: View? = null
    private var isBeingTouched: Boolean = false

    private var isVisible: Boolean = false
    private var autoSwipeTimer: Timer? = null

    private lateinit var viewPager: ViewPager2
    private lateinit var dotIndicator: CirclePageIndicator
    private var pageChangeListener: PageChangeListener? = null
    private lateinit var carouselAdapter: CarouselAdapter<Any>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_carousel, this, true)

        viewPager = view.findViewById<ViewPager2>(R.id.pager)!!
        dotIndicator = view.findViewById<CirclePageIndicator>(R.id.dotIndicator)!!
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        // True only during a down, pointer-down or move event; any other action, such as up or
        // cancel, clears it, so auto-scroll pauses only while a finger is on the carousel.
        isBeingTouched = when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_MOVE -> true
            else -> false
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Must be called before notifyDataSetChanged or any page change, since those read the lateinit
     * carouselAdapter.
     */
    fun setAdapter(adapter: CarouselAdapter<Any>) {
        viewPager.apply {
            this.adapter = adapter
            carouselAdapter = adapter
            dotIndicator.setViewPager(this)
            registerOnPageChangeCallback(onPageChangeCallback)
        }
    }


    fun setPageChangeListener(pageChangeListener: PageChangeListener) {
        this.pageChangeListener = pageChangeListener
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@Carousel.onPageSelected(position)
            carouselAdapter.selectedItem = position
            // Each selection restarts the timer from the new position, so a manual swipe resets
            // the auto-scroll countdown.
            if (isAutoScrollingEnabled) startTimer(position)
            // для поддержания бесконечного скрола
            val currentLength = viewPager.adapter?.itemCount ?: 0
            when {
                // Example: with 4 items at position 0, a copy is put in front so there are 8
                // items, and the pager jumps without animation to index 4, the same item, which
                // leaves room to swipe back.
                position == 0 -> {
                    viewPager.post {
                        carouselAdapter.items.addAll(0, carouselAdapter.items)
                        carouselAdapter.notifyItemRangeInserted(0, currentLength)
                        viewPager.setCurrentItem(currentLength, false)
                    }
                }

                // Example: with 4 items, reaching position 2 appends a copy so 8 items follow;
                // only the notify is posted to the pager's queue.
                position >= currentLength - 2 -> {
                    carouselAdapter.items.addAll(carouselAdapter.items)
                    viewPager.post { carouselAdapter.notifyDataSetChanged() }
                }
            }
        }
    }

    fun notifyDataSetChanged() {
        carouselAdapter.notifyDataSetChanged()
        viewPager.setCurrentItem(carouselAdapter.selectedItem, false)
        // Counts distinct items so the dot count matches the original set after duplication; this
        // depends on the items' equals.
        dotIndicator.setCount(carouselAdapter.items.distinct().size)
        if (isAutoScrollingEnabled) startTimer(carouselAdapter.selectedItem)
    }

    /**
     * A zero or negative interval is ignored and leaves auto-scroll off.
     */
    fun enableAutoScroll(parent: View, interval: Long) {
        if (interval > 0) {
            this.parent = parent
            autoScrollRate = interval
            isAutoScrollingEnabled = true
        }
    }

    /**
     * The task captures only currentPosition; each successful advance fires onPageSelected, which
     * calls startTimer and replaces this task.
     */
    fun scroll(currentPosition: Int): TimerTask {
        return object : TimerTask() {
            override fun run() {
                scope.launch {
                    // While the carousel is off screen, being dragged or touched, the timer
                    // restarts from the same position, which delays the next try by a full
                    // interval.
                    if (!isVisible() || viewPager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING || isBeingTouched) {
                        startTimer(currentPosition)
                        this.cancel()
                        return@launch
                    }
                    viewPager.setCurrentItem(currentPosition + 1)
                }
            }
        }
    }


    fun startTimer(currentPosition: Int) {
        autoSwipeTimer?.cancel()
        autoSwipeTimer = Timer()
        autoSwipeTimer?.scheduleAtFixedRate(
            scroll(currentPosition),
            autoScrollRate,
            autoScrollRate
        )

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = MainScope()
        // Restarts auto-scroll only if a timer existed before detaching, starting from the page
        // now shown.
        autoSwipeTimer?.let { startTimer(viewPager.currentItem) }
        scope.launch {
            checkVisibility()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoSwipeTimer?.cancel()
        scope.cancel()
    }

    // Polls every 100 ms until the visibility changes once
    suspend fun checkVisibility() {
        val visibility = isVisible()
        if (isVisible != visibility) {
            isVisible = visibility
            onPageSelected(selectedItem)
        } else {
            delay(100)
            checkVisibility()
        }
    }


    /**
     * Maps the position to the first index whose item is equal to it, so duplicated copies report
     * their original index; with 4 items duplicated to 8, position 5 reports 1.
     */
    fun onPageSelected(position: Int) {
        selectedItem = position
        if (isVisible()) {
            if (position !in carouselAdapter.items.indices) return

            val indexOriginalSelected = carouselAdapter.items.indexOfFirst {
                it == (carouselAdapter.items[position])
            }
            val indexActualSelected = carouselAdapter.items.indexOfFirst {
                it == (if (carouselAdapter.selectedItem in 0..carouselAdapter.items.lastIndex) carouselAdapter.items[carouselAdapter.selectedItem] else 0)
            }
            if (carouselAdapter.items[indexOriginalSelected] == if (carouselAdapter.selectedItem in 0..carouselAdapter.items.lastIndex) carouselAdapter.items[carouselAdapter.selectedItem] else 0) {
                if (indexOriginalSelected == 0 && indexActualSelected == 0) {
                    if (carouselAdapter.selectedItem == 0 || carouselAdapter.selectedItem != selectedItem) return
                } else return
            }

            pageChangeListener?.onPageSelected(indexOriginalSelected)
        }
    }


    interface PageChangeListener {
        /**
         * Колбек на смену страницы
         * * @param position текущий индекс
         */
        fun onPageSelected(position: Int)
    }

    /**
     * Returns true only when a parent has been set and some part of the pager is visible on
     * screen.
     */
    fun isVisible(): Boolean {
        val mTempRect = Rect()
        parent?.let {
            it.getHitRect(mTempRect)
            return viewPager.getLocalVisibleRect(mTempRect)
        }
        return false
    }

    companion object
}
