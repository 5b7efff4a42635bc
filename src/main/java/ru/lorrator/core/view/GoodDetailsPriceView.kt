/*
 * Shows a good's price panel with an add-to-cart counter button, plus a top overlay button that
 * covers the counter until the good is first added. setShoppingCartView fills in the price and its
 * colour and connects the counter button to the caller's listener and click callback.
 * setButtonAddToCart stores the good and sets up the overlay. The overlay slides off to the right
 * when tapped, or is moved off at once if the good is already in the cart or Count is 0. It slides
 * back when the counter reports completion. onTotalPriceChanged later replaces the price text.
 */
package ru.lorrator.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ru.lorrator.core.R
import ru.lorrator.core.databinding.ViewPriceGoodsDetailsBinding
import ru.lorrator.core.utils.getTotalPrice
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.GoodsItem

class GoodDetailsPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Only setButtonAddToCart assigns this, so the overlay's click listener fails if it runs
     * before that call.
     */
    private lateinit var good: GoodsItem
    /**
     * True only when inCartCount is 0 and Count is not 0, the same test the overlay's click
     * listener uses to choose the animated path.
     */
    var isNeedAnimations = false

    /**
     * Inflated without a parent and attached to this frame in init.
     */
    private val binder: ViewPriceGoodsDetailsBinding = ViewPriceGoodsDetailsBinding.bind(
        inflate(context, R.layout.view_price_goods_details, null)
    )

    init {
        addView(binder.root)
        // This goes through the override below, so it colours the panel and counter button, not
        // the frame.
        setBackgroundColor(context.getColor(R.color.white))
    }

    /**
     * Never calls super, so the FrameLayout's own background stays unchanged.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        binder.apply {
            pricePanel.setBackgroundColor(backgroundColor)
            buttonAddToCard.setBackgroundColor(backgroundColor)
        }
    }

    fun setButtonAddToCart(goodItem: GoodsItem) {
        this.good = goodItem

        binder.include.topAddToCartButton.apply {
            visibility = View.VISIBLE

            // When the counter reports completion, the overlay animates from its current offset
            // back to 0, covering the counter again.
            binder.buttonAddToCard.setGoodCompleteListener {
                AnimationHelper.startAnimationX(
                    binder.include.topAddToCartButton,
                    binder.include.topAddToCartButton.translationX,
                    0f,
                    null
                )
            }

            setOnClickListener {
                // For example, with inCartCount 0 and Count 5, the tap adds one unit and slides
                // the overlay over 150 ms.
                if (this@GoodDetailsPriceView.good.inCartCount == 0 &&
                    this@GoodDetailsPriceView.good.Count != 0
                ) {
                    binder.buttonAddToCard.apply {
                        increaseCount()
                        setGood(this@GoodDetailsPriceView.good, 0, true) {}
                    }

                    AnimationHelper.startAnimationX(
                        it,
                        it.translationX,
                        AnimationHelper.displayWidth,
                        null,
                        150L
                    )
                } else {
                    // Otherwise the overlay is moved off-screen with no animation.
                    it.translationX = AnimationHelper.displayWidth
                }
            }
        }
        isNeedAnimations =
            this.good.inCartCount == 0 && this@GoodDetailsPriceView.good.Count != 0
        if (!isNeedAnimations) {
            // Runs the click listener now, which takes the non-animated branch and hides the
            // overlay straight away.
            binder.include.topAddToCartButton.callOnClick()
        }
    }

    fun setShoppingCartView(
        good: GoodsItem,
        onAddGoodToCardListener: GoodCounterButton.OnAddGoodToCardListener,
        purchaseCount: Int = 0,
        onClick: () -> Unit
    ) {
        binder.apply {
            pricePanel.visible()
            // With InCartCount 0 the price per minimal unit is shown, otherwise the total for the
            // units in the cart.
            textPrice.text = if (good.InCartCount == 0) {
                good.getPriceForMinimalUnit()
            } else {
                good.getTotalPrice()
            }

            // An oldPrice of exactly 0.0 gets the normal colour; any other value gets the red one.
            if (good.oldPrice == 0.0) {
                textPrice.setTextColor(textPrice.context.getColor(R.color.styleLightActive))
            } else {
                textPrice.setTextColor(textPrice.context.getColor(R.color.styleLightRed))
            }

            buttonAddToCard.apply {
                visible()
                setOnAddGoodToCardListener(onAddGoodToCardListener)
                setGood(good, purchaseCount, false, onClick)
            }
        }
    }

    fun onTotalPriceChanged(totalPrice: String) {
        binder.textPrice.text = totalPrice
    }
}
