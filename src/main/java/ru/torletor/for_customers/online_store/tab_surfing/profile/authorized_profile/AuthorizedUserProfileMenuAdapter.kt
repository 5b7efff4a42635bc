/*
 * Shows the authorized profile menu as RecyclerView rows, each with an icon, a title, an optional
 * divider and an optional count badge. The adapter is built with a fixed array and a click
 * listener. onCreateViewHolder inflates one row layout, and the holder looks up its views once.
 * onBindViewHolder then fills those views from the item at that position and reports row clicks as
 * the item's MenuItemType. Rows are recycled, so each bind sets both states of every view it
 * changes.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.zenvano.android.utkonoid.R

class AuthorizedUserProfileMenuAdapter(val data: Array<MenuItemData>, private val itemClickListener: (MenuItemType) -> Unit) :
            RecyclerView.Adapter<AuthorizedUserProfileMenuAdapter.MenuItemViewHolder>() {
    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MenuItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        val view: View = LayoutInflater.from(viewGroup.context).
                inflate(R.layout.layout_profile_menu_item, viewGroup, false)
        return MenuItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item: MenuItemData = data[position]

        //Show or hide section divider
        if (item.hasDivider) {
            // Both branches set the background and divider visibility, because a recycled holder
            // may still show the previous item's state.
            holder.title.setBackground(ContextCompat.getDrawable(holder.title.getContext(), R.color.content_background));
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.title.setBackground(ContextCompat.getDrawable(holder.title.getContext(), R.drawable.item_background_transparent));
            holder.divider.visibility = View.GONE
        }

        //Adjust viewholder content
        holder.icon.setImageResource(item.iconResource)
        holder.title.text = item.title

        // The lambda is replaced on every bind and captures this item, so a click always reports
        // the type of the item currently shown.
        holder.itemView.setOnClickListener { itemClickListener.invoke(item.type) }

        //Show/hide trailing text and set trailing text
        if (item.messagesCount == null || item.messagesCount <= 0) {
            holder.trailing.visibility = View.GONE
        } else {
            holder.trailing.text = item.messagesCount.toString()
            holder.trailing.visibility = View.VISIBLE
        }

        //Set color for the title
        if (item.textColorResource != null) {
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, item.textColorResource));
        } else {
            // Restores the colours captured when the holder was created, so a row that earlier had
            // a custom colour goes back to the layout default.
            holder.title.setTextColor(holder.defaultTitleColors)
        }
    }


    class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        /**
         * Read right after inflation, before any bind changes it, so it keeps the title colours
         * defined in the layout.
         */
        val defaultTitleColors: ColorStateList = title.textColors
        val divider: View = itemView.findViewById<View>(R.id.divider)!!
        val trailing: TextView = itemView.findViewById<TextView>(R.id.trailing)!!
    }
}
