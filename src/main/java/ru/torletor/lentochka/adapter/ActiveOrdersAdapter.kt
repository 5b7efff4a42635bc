/*
 * Shows each Order as a card whose icon, background color and action label are chosen from its
 * status code, and turns taps into EventBus events. setBannerSize stores a width that
 * onCreateViewHolder applies to each newly inflated card. onBindViewHolder then fills the holder's
 * cached views from items[position]. For ACCEPTED orders it also calls setChangeToTime, which may
 * replace the address line. Tapping the colored background posts OrderIconClickEvent and tapping
 * the root posts OrderClickEvent, each carrying the bound order, while the supplied context
 * provides strings and colors.
 */
package ru.torletor.lentochka.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import ru.lorrator.core.events.OrderClickEvent
import ru.lorrator.core.events.OrderIconClickEvent
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.Order.StatusCodeItem
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

/**
 * The list is only read by position here, never changed; both the list and the context are held
 * for the adapter's lifetime.
 */
class ActiveOrdersAdapter(private val mContext: Context, private val items: List<Order>) :
    RecyclerView.Adapter<ActiveOrdersAdapter.ActiveOrdersViewHolder>() {

    /**
     * Card width in pixels; 0 or less keeps the width from the layout. Only onCreateViewHolder
     * reads it, so cards created before setBannerSize is called keep their old width.
     */
    private var bannerWidth = 0

    fun setBannerSize(bannerWidth: Int) {
        this.bannerWidth = bannerWidth
    }

    /**
     * Looks up every child view once per inflated card so binding does no searches; the !! means
     * the layout must contain all eight ids or construction throws.
     */
    class ActiveOrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textDateTime: TextView
        val textTotalPrice: TextView
        val textOrderStatus: TextView
        val buttonToOrderLabel: AppCompatTextView
        val textChangeTo: TextView
        val orderStatusIcon: AppCompatImageView
        val root: View
        val background: View

        init {
            textDateTime = itemView.findViewById<TextView>(R.id.textDateTime)!!
            textTotalPrice = itemView.findViewById<TextView>(R.id.textTotalPrice)!!
            textOrderStatus = itemView.findViewById<TextView>(R.id.textOrderStatus)!!
            textChangeTo = itemView.findViewById<TextView>(R.id.textChangeTo)!!
            orderStatusIcon = itemView.findViewById<AppCompatImageView>(R.id.orderStatusIcon)!!
            buttonToOrderLabel = itemView.findViewById<AppCompatTextView>(R.id.buttonToOrderLabel)!!
            root = itemView.findViewById<View>(R.id.root)!!
            background = itemView.findViewById<View>(R.id.background)!!
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActiveOrdersAdapter.ActiveOrdersViewHolder {
        // Inflating with the parent but attachToRoot false gives the view layout params generated
        // by the parent without adding it, which is why those params can be edited below.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_add_goods_to_active_order, parent, false)
        if (bannerWidth > 0) {
            val layoutParams = view.layoutParams
            layoutParams.width = bannerWidth
            // Assigning the params back makes the view request a new layout with the changed
            // width.
            view.layoutParams = layoutParams
        }
        return ActiveOrdersViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ActiveOrdersViewHolder, position: Int) {
        val order = items[position]
        // Status, time, address and label are written first on every bind because holders are
        // recycled: the branches below overwrite only some of them, so without these defaults a
        // card would keep text from the order it showed before.
        holder.textOrderStatus.text = order.getOrderStatusText()
        holder.textDateTime.text = order.getDeliveryTimeTitleShort()
        holder.textChangeTo.text = order.deliveryAddress
        holder.buttonToOrderLabel.text = mContext.getString(R.string.goods_item_ads_link)
        // Exactly one branch runs; any code not listed falls to the last one, which shows the
        // unknown-status icon on a yellow background. Only ACCEPTED checks for lateness, and only
        // DELIVERED and FOODBOX_DROPPED change the label.
        val code = order.getOrderStatusCode()
        if (code == StatusCodeItem.FAILURE.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_canceled)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightRed))
        } else if (code == StatusCodeItem.CANCELED.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_canceled)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightGrayBlue))
        } else if (code == StatusCodeItem.WAITING.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_waiting)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightYellow))
        } else if (code == StatusCodeItem.ACCEPTED.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_accepted)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightYellow))
            setChangeToTime(holder, order)
        } else if (code == StatusCodeItem.PRELIMINARY.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_accepted)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightYellow))
        } else if (code == StatusCodeItem.BUILD.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_build)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightYellow))
        } else if (code == StatusCodeItem.DELIVERING.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_biker)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightYellow))
        } else if (code == StatusCodeItem.DELIVERED.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_delivered)
            // Delivered cards show the order number instead of the delivery time, so Id 123 gives
            // "№ 123".
            holder.textDateTime.text = String.format("№ %s", order.Id)
            // Without feedback the card takes the active color and its label switches to the rate
            // string; with feedback it stays yellow and keeps the default label.
            if (order.feedBack) {
                holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightYellow))
            } else {
                holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightActive))
                holder.buttonToOrderLabel.text = mContext.getString(R.string.rate)
            }
        } else if (code == StatusCodeItem.FOODBOX_DROPPED.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_foodbox)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightActive))
            holder.buttonToOrderLabel.text = mContext.getString(R.string.delivery_access_code)
        } else if (code == StatusCodeItem.PHARMACY_DROPPED.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_pharmacy)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightActive))
        } else if (code == StatusCodeItem.WAITING_CLIENT.code) {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_waiting)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightActive))
        } else {
            holder.orderStatusIcon.setImageResource(R.drawable.ic_icon_order_status_unknown)
            holder.background.setBackgroundColor(mContext.getColor(R.color.styleLightYellow))
        }
        holder.textTotalPrice.text = AppUtils.getPrice(order.paySum, "")
        // Listeners are set again on each bind, so a recycled card posts the order it now shows
        // rather than one captured earlier.
        holder.background.setOnClickListener { EventBus.getDefault().post(OrderIconClickEvent(order)) }
        holder.root.setOnClickListener { EventBus.getDefault().post(OrderClickEvent(order)) }
    }

    /**
     * Parses deliveryDate and deliveryTimeTo together, pattern yyyy-MM-dd HH:mm:ss, so the end of
     * the delivery interval falls on its own day. If the text does not match, the error is logged
     * and the address text set in onBindViewHolder stays.
     */
    private fun setChangeToTime(holder: ActiveOrdersViewHolder, order: Order) {
        try {
            val localeRu = Locale("ru")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", localeRu)
            // Parsing starts at the beginning of the text and ignores anything after a full match,
            // and the default lenient mode rolls out-of-range fields over, so minute 61 becomes
            // the next hour instead of failing.
            val orderDate = simpleDateFormat.parse(order.getDeliveryDataAndTime())
            // The order is late once the end of its interval has passed.
            if (orderDate != null && orderDate.before(Calendar.getInstance().time)) {
                // Only the late case writes here; an interval end that is still ahead leaves the
                // address in place.
                holder.textChangeTo.text = mContext.getString(R.string.order_is_being_late)
            }
        } catch (e: ParseException) {
            Timber.e(e)
        }
    }
}
