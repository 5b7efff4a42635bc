/*
 * Abstract view holder that fills a goods mini card from a GoodsItem and sends its clicks to a
 * GoodsMiniCardListener, with analytics events tagged by sourceAddToCart. Every view field is
 * nullable, so each setter works only on the views a subclass assigns and skips the rest. Each
 * setter resets its view's visibility or background first, which keeps a recycled holder from
 * showing the previous item's state. listener is lateinit, so setGoodsMiniCardListener must be
 * called before any click handler runs. Subclasses supply the add-to-cart button through
 * setButtonAddToCart.
 */
package ru.lorrator.core.adapter.goods

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Locale
import ru.lorrator.core.R
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.invisible
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils
import timber.log.Timber

abstract class BaseGoodsViewHolder(
        itemView: View,
        val analytics: Analytics
) : RecyclerView.ViewHolder(itemView) {
    var frameRoot: FrameLayout? = null
    var root: FrameLayout? = null
    var textPrice: AppCompatTextView? = null
    var textPriceOld: TextView? = null
    var textName: AppCompatTextView? = null
    var textQuantity: TextView? = null
    var textPreorderDate: TextView? = null
    var buttonCreatePreorder: AppCompatImageView? = null
    var imageIcon: ImageView? = null
    var textIconText: TextView? = null
    var buttonAddToFavorite: AppCompatImageView? = null
    var buttonAddToPersonalDiscount: AppCompatImageView? = null
    lateinit var listener: GoodsMiniCardListener
    /**
     * When true, out-of-stock cards can show the alternative or notification button and the
     * preorder label.
     */
    var showAlternativeButton: Boolean = false

    var sourceAddToCart = "unknown"
    var recipeId: String = ""
    var recipeName: String = ""
    var sourceSetId: String = ""

    val imageLoader: Picasso = Picasso.get()

    fun setGoodsMiniCardListener(listener: GoodsMiniCardListener) {
        this.listener = listener
    }

    fun bindViews(goodsItem: GoodsItem, position: Int) {
        // Quantity and image are set outside the try; a NullPointerException from the setters
        // between them is logged, and binding still reaches setImage.
        setGoodQuantity(goodsItem)
        try {
            setLabel(goodsItem)
            setPriceColor(goodsItem)
            setButtonAddToFavorite(goodsItem)
            setButtonAddToPersonalDiscount(goodsItem)
            setButtonAddToCart(goodsItem, position)
            setButtonCreatePreorder(goodsItem)
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
        setImage(goodsItem)
    }

    fun setTextPriceOld(goodsItem: GoodsItem) {
        textPriceOld?.let {
            it.text = goodsItem.oldPriceForMinimalUnit
            // Assigning the flag strikes the old price through.
            it.paintFlags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            visible(it)
        }
    }

    fun setGoodQuantity(item: GoodsItem) {
        // Both views start hidden; only an item with Count 0 and preorderCount above 0 shows the
        // count, e.g. preorderCount 3 is formatted into unit_piece with 3.
        textPreorderDate?.let { gone(it) }
        textQuantity?.let { quantityText ->
            gone(quantityText)
            if (item.Count == 0) {
                if (item.preorderCount > 0) {
                    val quantityTextValue: String = String.format(Locale.getDefault(), quantityText.context.getString(R.string.unit_piece), item.preorderCount)
                    quantityText.text = quantityTextValue
                    visible(quantityText)

                    textPreorderDate?.let {

                        try {
                            // Day and full month name in the default locale; on
                            // NumberFormatException the text is cleared and the view stays gone,
                            // since visible is not reached.
                            val dateFormat = SimpleDateFormat("d MMMM", Locale.getDefault()).format(item.preorderDeliveryDate)
                            it.text = it.context.resources.getString(R.string.label_delivery_date_preorder_item, dateFormat)
                            visible(it)
                        } catch (e: NumberFormatException) {
                            it.text = ""
                        }
                    }
                }
            }
        }
    }

    abstract fun setButtonAddToCart(item: GoodsItem, position: Int)

    fun setButtonCreatePreorder(item: GoodsItem) {
        buttonCreatePreorder?.let { preorderButton ->
            gone(preorderButton)

            // Checked in this order, so preorder wins: an item with Count 0, isPreorder,
            // preorderCount 0 and alternatives shows the preorder icon; notification covers zero
            // stock with no alternatives.
            val isPreorder = (item.isPreorder && (item.preorderCount == 0 && item.Count == 0))
            val isAlternative = (showAlternativeButton && (item.Count == 0 && !item.AlternativesGoodsIds.isNullOrEmpty()))
            val isNotification = (showAlternativeButton && (item.Count == 0 && !isAlternative))

            if (isPreorder) {
                visible(preorderButton)
                preorderButton.setImageDrawable(ResourcesCompat.getDrawable(preorderButton.context.resources, R.drawable.ic_good_preorder, null))
                // Only the preorder branch clears the long-click listener.
                preorderButton.setOnLongClickListener(null)
            } else if (isAlternative) {
                visible(preorderButton)
                preorderButton.setImageDrawable(ResourcesCompat.getDrawable(preorderButton.context.resources, R.drawable.ic_good_change, null))
            } else if (isNotification) {
                visible(preorderButton)
                preorderButton.setImageDrawable(ResourcesCompat.getDrawable(preorderButton.context.resources, R.drawable.ic_good_notification, null))
            }

            // Set even when the button stays gone; adapterPosition is read at click time, not at
            // bind time.
            preorderButton.setOnClickListener {
                listener.onPreorderButtonClick(item, adapterPosition)
            }
        }
    }

    fun setLabel(item: GoodsItem) {
        textIconText?.let {
            it.background = null

            // A badge text on an in-stock item shows the discount badge; zero stock and zero
            // preorder show the finished label; otherwise the view is invisible and keeps its
            // space.
            if (!TextUtils.isEmpty(item.IconText) && item.Count != 0) {
                visible(it)
                it.background = ContextCompat.getDrawable(it.context, R.drawable.goods_minicard_discount_background)
                it.text = item.IconText
            } else if (item.Count == 0 &&item.preorderCount == 0) {
                it.text = itemView.context.getString(R.string.product_finished)
                it.background = ContextCompat.getDrawable(it.context, R.drawable.goods_minicard_discount_background)
                visible(it)
            } else {
                invisible(it)
            }

            // Overrides the result above: Count 0 with isPreorder and showAlternativeButton turns
            // even the finished label into the preorder label.
            if (item.Count == 0 && (showAlternativeButton && item.isPreorder)) {
                it.text = it.context.getString(R.string.preorder_label)
                it.background = ContextCompat.getDrawable(it.context, R.drawable.goods_minicard_preorder_background)
                visible(it)
            }
        }
    }

    fun setPriceColor(item: GoodsItem) {
        textPrice?.let {
            // A non-empty OldPrice means a reduced price, shown in red.
            if (TextUtils.isEmpty(item.OldPrice)) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.greyish_brown))
            } else {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.styleLightRed))
            }
        }
    }

    fun setButtonAddToFavorite(item: GoodsItem) {
        buttonAddToFavorite?.let { button ->
            visible(button)
            // A FavoriteCategoryId above 0 counts as favourited.
            if (item.FavoriteCategoryId > 0) button.setImageResource(R.drawable.ic_bold_fav_new_active)
            else button.setImageResource(R.drawable.ic_bold_fav_new)

            button.setOnClickListener {
                // The icon flips at once only for a logged-in user, and analytics logs adding
                // only; the listener is called in every case.
                if (isLoggedIn()) {
                    if (item.FavoriteCategoryId > 0) {
                        button.setImageResource(R.drawable.ic_bold_fav_new)
                    } else {
                        button.setImageResource(R.drawable.ic_bold_fav_new_active)
                        analytics.logAddToFavorites(sourceAddToCart, item)
                    }
                }
                listener.onFavoriteClick(item)
            }
        }
    }

    fun setButtonAddToPersonalDiscount(item: GoodsItem) {
        buttonAddToPersonalDiscount?.let { button ->
            if (item.ableLiked) {
                visible(button)
                if (item.isLiked) button.setImageResource(R.drawable.ic_icon_personal_discount_active)
                else button.setImageResource(R.drawable.ic_icon_personal_discount)
                button.setOnClickListener {
                    // The icon follows item.isLiked as it was at bind; the flag is not changed
                    // here.
                    if (item.isLiked) {
                        button.setImageResource(R.drawable.ic_icon_personal_discount)
                    } else {
                        button.setImageResource(R.drawable.ic_icon_personal_discount_active)
                    }
                    listener.onPersonalDiscountClick(item, sourceAddToCart);
                }
            } else {
                gone(button)
            }
        }
    }

    fun setImage(item: GoodsItem) {
        imageIcon?.let {
            if (item.isAdultGood() && !AppUtils.isConfirmedAdult()) {
                // Cancelling the pending Picasso request keeps a late load for this recycled view
                // from replacing the over-eighteen image.
                imageLoader.cancelRequest(it)
                it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_over_eighteen))
            } else {
                imageLoader.load(item.getImageUrl(GoodsItem.ImageSize.SIZE_200))
                        .placeholder(R.drawable.placeholder_good_photo)
                        .into(it)
            }
            // Set in both branches.
            it.contentDescription = item.Name
        }
    }

    fun onAddGood(addType: Int, oldCount: Int, item: GoodsItem, field: String?,
                  forWhom: String?, age: String?,
                  recomendationsCount: Int?, recomendationsType: String?,
                  screenName: String?, windowNumber: Int?,
                  showcaseBanchType: String?) {
        // Logged for every call, removals included.
        analytics.logAddToCartEvent(sourceAddToCart, addType, oldCount, item, field, forWhom,
                age, recomendationsCount, recomendationsType, screenName, windowNumber,
                showcaseBanchType, item.isPromo)
        // A positive addType adds to cart; zero or less restores inCartCount to oldCount before
        // onDeleteFromList, e.g. addType -1, oldCount 2 sets inCartCount to 2.
        if (addType > 0) listener.onAddToCart(item)
        else {
            item.inCartCount = oldCount
            listener.onDeleteFromList(item)
        }
    }

    fun onAddAlcoholTobacco(mGoodsItem: GoodsItem) {
        // Nothing happens when adulthood is already confirmed.
        if (!AppUtils.isConfirmedAdult())
            listener.onAdulthoodUnconfirmed(mGoodsItem, sourceAddToCart)
    }
}
