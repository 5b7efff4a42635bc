/*
 * Binds a chat's message list to a RecyclerView. The adapter installs itself and a vertical layout
 * manager on the given list, observes the view model's message LiveData, and on each non-null
 * emission replaces the whole list, then scrolls to the last row. Each message's type value is
 * also its view type, which picks one of six concrete holders from a layered hierarchy: the base
 * layer sets the timestamp, the text, file and image layers fill in content, and agent variants
 * add the sender name and, for text, a feedback rating panel. A message passed to the constructor
 * is sent once, after the first update, and the holders are tracked so clear() can reach their
 * image previews.
 */
package ru.torletor.chat_gui.chat.messages.adapters

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.torletor.chat_gui.chat.messages.MessagesViewModel
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.eltebex.chat_sdk.entity.EltebexFile
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexMessageAgent
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentText
import ru.eltebex.chat_sdk.entity.EltebexMessageFile
import ru.eltebex.chat_sdk.entity.EltebexMessageText
import ru.eltebex.common_gui.clearImage
import ru.eltebex.common_gui.visibleGone
import ru.zenvano.android.utkonoid.R

/**
 * The lint suppression covers onMessages, which redraws every row with notifyDataSetChanged on
 * each update instead of computing a diff.
 */
@SuppressLint("NotifyDataSetChanged")
class MessagesAdapter(
        private val viewModel: MessagesViewModel,
        lifecycleOwner: LifecycleOwner,
        private val recyclerView: RecyclerView,
        private val customAgentName: String?,
        private var message: String?,
        private val onFileClick: (EltebexFile) -> Unit,
        private val onFeedbackShown: (Boolean) -> Unit
) : RecyclerView.Adapter<MessagesAdapter.BaseViewHolder>() {

    /**
     * This is the current snapshot from the view model. Every holder reads its row from here by
     * position, so the list must be replaced before notifying.
     */
    private var items: List<EltebexMessage> = listOf()

    /**
     * These are the holders made by onCreateViewHolder and not yet detached. The adapter's clear()
     * walks this list.
     */
    private val viewHolders = arrayListOf<BaseViewHolder>()

    /**
     * Constructing the adapter is all the wiring the list needs: it sets its own layout manager
     * and adapter here.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
        recyclerView.setHasFixedSize(false)

        // Keep the bottom of the list in view when the layout shrinks (e.g. keyboard shown)
        recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            val delta = oldBottom - bottom
            // For example, if oldBottom is 1800 and bottom is 1200, delta is 600 and the content
            // scrolls 600 px so the same rows stay visible. A layout that grows gives a negative
            // delta and is left alone.
            if (delta > 0) {
                recyclerView.scrollBy(0, delta)
            }
        }

        // Null emissions are skipped, so the shown list and the pending message stay unchanged.
        viewModel.messagesLiveData.observe(lifecycleOwner) { items ->
            items?.let { onMessages(it) }
        }
    }

    fun onMessages(newItems: List<EltebexMessage>) {
        items = newItems
        notifyDataSetChanged()
        recyclerView.scrollToPosition(items.lastIndex)

        // The constructor's message goes out on the first update only, after the list has been
        // drawn. It is then nulled so that later updates don't send it again.
        message?.let {
            viewModel.onSend(it)
            message = null
        }
    }

    /**
     * Every row layout needs a tv_time view, because this lookup runs when the holder is
     * constructed.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)

        abstract fun bind(position: Int)

        /**
         * The default does nothing. Image holders override it to clear their preview.
         */
        open fun clear() {}
    }

    /**
     * These holders are inner classes so they can read the adapter's items, callbacks and time
     * formatter. Each bind in the chain is CallSuper, so every subclass sets the time first.
     */
    abstract inner class MessageViewHolder(itemView: View) : BaseViewHolder(itemView) {

        @CallSuper
        override fun bind(position: Int) {
            val item = items[position]
            tvTime.text = getFormattedTime(item.createdAt)
        }

        /**
         * The row is cast to an agent message, so only agent holders may call this.
         */
        fun bindAgent(position: Int, itemView: View) {
            val item = items[position] as EltebexMessageAgent

            val tvName = itemView.findViewById<TextView>(R.id.tv_name)
            // One fixed agent name is swapped for another. When customAgentName is set, it
            // replaces every name.
            val name = if (item.name == "Лента Онлайн") "Утконос Онлайн" else item.name
            tvName.text = customAgentName ?: name
            // The name shows only at the start of a run of messages from one agent. For example,
            // if rows 4 and 5 share avatar and name, row 5 hides its name. Row 0 checks index -1,
            // gets no previous item, and shows its name.
            tvName.visibility = visibleGone(!isSameAgent(item, position - 1))
        }

        /**
         * Returns true only if the row at the given index is an agent message with the same avatar
         * and name. A client row or an index out of range gives false.
         */
        fun isSameAgent(item: EltebexMessageAgent, position: Int): Boolean {
            return (items.getOrNull(position) as? EltebexMessageAgent)?.let { previousItem ->
                previousItem.avatar == item.avatar
                        && previousItem.name == item.name
            } ?: false
        }
    }

    abstract inner class MessageTextViewHolder(itemView: View) : MessageViewHolder(itemView) {
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        @CallSuper
        override fun bind(position: Int) {
            super.bind(position)
            val item = items[position] as EltebexMessageText

            // Client text is HTML-escaped and wrapped in a white font tag, so markup typed by the
            // client shows as literal text. Agent text is parsed as HTML as it is.
            val text: String = when ((item as EltebexMessage).type) {
                EltebexMessage.Type.TYPE_CLIENT_TEXT -> "<font color='#FFFFFF'>${Html.escapeHtml(getMessageText(item))}</font>" // White color for client messages
                else -> getMessageText(item)
            }

            tvText.text = Html.fromHtml(text)
            visible(tvText)
        }

        fun getMessageText(message: EltebexMessageText): String {
            val content = message.text
            // Any text containing "http" loses all round brackets. For example, "(a) http b"
            // becomes "a http b".
            return if (content.contains("http")) {
                val pattern = "[()]".toRegex()
                content.replace(pattern, "")
            } else {
                content
            }
        }
    }

    abstract inner class MessageFileViewHolder(itemView: View) : MessageViewHolder(itemView) {
        private val tvFileName: TextView = itemView.findViewById(R.id.tv_file_name)

        @CallSuper
        override fun bind(position: Int) {
            super.bind(position)
            val item = items[position] as EltebexMessageFile
            tvFileName.text = item.file.name
            // A tap anywhere on the row opens the file.
            itemView.setOnClickListener { onFileClick(item.file) }
        }
    }

    abstract inner class MessageImageViewHolder(itemView: View) : MessageViewHolder(itemView) {
        val tvFilename: TextView = itemView.findViewById(R.id.tv_file_name)
        val ivPreview: AppCompatImageView = itemView.findViewById(R.id.iv_preview)

        @CallSuper
        override fun bind(position: Int) {
            super.bind(position)
            bindImage(position)
        }

        fun bindImage(position: Int) {
            val item = items[position] as EltebexMessageFile
            ivPreview.setOnClickListener { onFileClick(item.file) }
            // The file name is hidden at each bind and shown only by the load-failure callback.
            // Tapping the preview or the fallback name opens the same file.
            gone(tvFilename)
            tvFilename.setOnClickListener { onFileClick(item.file) }

            Glide.with(itemView)
                    .load(item.file.content)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Show the file name when the preview can't be loaded
                            tvFilename.text = item.file.name
                            visible(tvFilename)
                            // Both callbacks return false, which lets Glide finish the request as
                            // usual on the target.
                            return false
                        }

                        override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                        ): Boolean {
                            gone(tvFilename)
                            return false
                        }
                    })
                    .into(ivPreview)
        }

        @CallSuper
        override fun clear() {
            super.clear()
            // The adapter's clear() calls this for each holder it still tracks.
            ivPreview.clearImage()
        }
    }

    inner class MessageImageAgentViewHolder constructor(itemView: View) : MessageImageViewHolder(itemView) {
        override fun bind(position: Int) {
            super.bind(position)
            bindAgent(position, itemView)
        }
    }

    inner class MessageFileAgentViewHolder constructor(
            private val rootView: View
    ) : MessageFileViewHolder(rootView) {
        override fun bind(position: Int) {
            super.bind(position)
            bindAgent(position, rootView)
        }
    }

    /**
     * An agent text row shows either a normal message bubble or a feedback rating panel, depending
     * on feedbackNeeded.
     */
    inner class MessageTextAgentViewHolder constructor(itemView: View) : MessageTextViewHolder(itemView) {
        override fun bind(position: Int) {
            super.bind(position)
            val item = items[position] as EltebexMessageAgentText
            val isFeedback = item.feedbackNeeded

            itemView.findViewById<FrameLayout>(R.id.item_content).apply {
                // The feedback panel spans the full width, while normal bubbles wrap their
                // content. The width is set again on every bind.
                layoutParams.width = if (isFeedback) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            }

            val feedbackSmileGood = itemView.findViewById<ImageView>(R.id.smile_good)
            val feedbackSmileOK = itemView.findViewById<ImageView>(R.id.smile_ok)
            val feedbackSmileBad = itemView.findViewById<ImageView>(R.id.smile_bad)
            val feedbackSent = itemView.findViewById<ImageView>(R.id.icon_feedback_sent)
            val message = itemView.findViewById<LinearLayout>(R.id.message)
            val feedback = itemView.findViewById<LinearLayout>(R.id.feedback)
            val feedbackText = itemView.findViewById<TextView>(R.id.feedback_text)

            // The agent's text also serves as the prompt above the rating smiles.
            feedbackText.text = item.text

            // Each bind of a feedback row logs the analytics event and calls
            // onFeedbackShown(true). The agent name row is not bound in this branch.
            if (isFeedback) {
                AnalyticsImpl.logChatCsiShown()
                visible(feedback)
                gone(message)
                onFeedbackShown(true)
                // The ratings map to 3 for good, 2 for ok and 1 for bad. All three smiles are in
                // the list, so a tap on any one disables and fades all of them, the tapped one
                // included.
                val smiles = arrayListOf(feedbackSmileGood, feedbackSmileBad, feedbackSmileOK)
                setupSmile(feedbackSmileGood, feedbackSent, smiles, R.drawable.ic_eltebex_support_smile_good, feedbackText, onRateSmaleClick(3))
                setupSmile(feedbackSmileOK, feedbackSent, smiles, R.drawable.ic_eltebex_support_smile_ok, feedbackText, onRateSmaleClick(2))
                setupSmile(feedbackSmileBad, feedbackSent, smiles, R.drawable.ic_eltebex_support_smile_bad, feedbackText, onRateSmaleClick(1))

            } else {
                gone(feedback)
                visible(message)
                bindAgent(position, itemView)
            }
        }

        /**
         * The rating goes out as a plain chat message ("3", "2" or "1") through the same onSend
         * used for typed text.
         */
        fun onRateSmaleClick(rate: Int): () -> Unit = {
            viewModel.onSend(rate.toString())
        }
    }

    /**
     * On tap, every listed smile loses its listener first, so only one rating is sent. The smiles
     * fade out over 300 ms while the sent icon fades in. When that ends, the prompt becomes a
     * thank-you and the rating is sent 2000 ms later on the main looper. onFeedbackShown(false)
     * fires right away, before the rating is sent.
     */
    fun setupSmile(
            smile: ImageView,
            smileSent: ImageView,
            otherSmilesList: List<ImageView>,
            drawable: Int,
            feedbackText: TextView,
            onRateSmaleClick: () -> Unit
    ) {
        smile.setImageResource(drawable)
        smile.setOnClickListener {
            for (otherSmile in otherSmilesList) {
                otherSmile.isEnabled = false
                otherSmile.isClickable = false
                otherSmile.setOnClickListener(null)
            }
            otherSmilesList.forEach { it.animate().setDuration(300).alpha(0f) }
            smileSent.animate().setDuration(300).alpha(1f).withEndAction {
                feedbackText.text = smile.context.getText(R.string.thanks_for_support_feedback)
                Handler(Looper.getMainLooper()).postDelayed({ onRateSmaleClick() }, 2000)
            }
            onFeedbackShown(false)
        }
    }

    /**
     * Client holders add nothing to their parents: they show the time and content, with no sender
     * name.
     */
    inner class MessageImageClientViewHolder constructor(itemView: View) : MessageImageViewHolder(itemView)

    inner class MessageFileClientViewHolder constructor(itemView: View) : MessageFileViewHolder(itemView)

    inner class MessageTextClientViewHolder constructor(itemView: View) : MessageTextViewHolder(itemView)

    /**
     * viewType is the message type value from getItemViewType. File, video and audio messages
     * share one file layout per side, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: MessageViewHolder = when (viewType) {
            EltebexMessage.Type.TYPE_AGENT_TEXT.value -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.eltebex_item_chat_message_text_agent, parent, false)
                MessageTextAgentViewHolder(view)
            }

            EltebexMessage.Type.TYPE_AGENT_FILE.value,
            EltebexMessage.Type.TYPE_AGENT_VIDEO.value,
            EltebexMessage.Type.TYPE_AGENT_AUDIO.value -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.eltebex_item_chat_message_file_agent, parent, false)
                MessageFileAgentViewHolder(view)
            }

            EltebexMessage.Type.TYPE_AGENT_IMAGE.value -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.eltebex_item_chat_message_image_agent, parent, false)
                MessageImageAgentViewHolder(view)
            }

            EltebexMessage.Type.TYPE_CLIENT_TEXT.value -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.eltebex_item_chat_message_text_client, parent, false)
                MessageTextClientViewHolder(view)
            }

            EltebexMessage.Type.TYPE_CLIENT_FILE.value,
            EltebexMessage.Type.TYPE_CLIENT_VIDEO.value,
            EltebexMessage.Type.TYPE_CLIENT_AUDIO.value -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.eltebex_item_chat_message_file_client, parent, false)
                MessageFileClientViewHolder(view)
            }

            EltebexMessage.Type.TYPE_CLIENT_IMAGE.value -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.eltebex_item_chat_message_image_client, parent, false)
                MessageImageClientViewHolder(view)
            }

            else -> {
                throw RuntimeException("Unknown view type:$viewType")
            }
        }
        /**
         * Holders are never recycled. viewHolders lists every holder still attached, which
         * clear() relies on; a holder is dropped from it once detached.
         */
        holder.setIsRecyclable(false)
        viewHolders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        viewHolders.remove(holder)
    }

    override fun getItemCount(): Int = items.size

    /**
     * This value must match one of the branches in onCreateViewHolder, or creating the holder
     * throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.value

    /**
     * Today's messages show only the time, for example 09:05. Older ones add day and month before
     * it. A new formatter is built on each call, using the default locale.
     */
    fun getFormattedTime(calendar: Calendar): String {
        val format = if (isToday(calendar)) {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("dd.MM HH:mm", Locale.getDefault())
        }
        return format.format(calendar.time)
    }

    /**
     * Clears image previews in every holder still attached to the list.
     */
    fun clear() {
        viewHolders.forEach { it.clear() }
    }

    companion object {
        /**
         * Compares year and day of year with the current clock, so the same calendar can switch
         * from the short format to the long one after midnight.
         */
        fun isToday(calendar: Calendar): Boolean {
            val today = Calendar.getInstance()
            return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
        }
    }
}
