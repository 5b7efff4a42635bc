/*
 * Shows a product's comments in a RecyclerView, with one extra empty Comment in the list as a
 * placeholder row. In GOOD_COMMENTS mode the placeholder sits at index 0 and becomes a header with
 * the product rating and a write-comment button. In GOOD_ITEM_DETAILS mode it sits last and
 * becomes a bottom write-comment button. getItemViewType maps positions to types 0 (header), 1
 * (comment) and 2 (bottom), and onBindViewHolder fills each type. A thumb tap checks login, sends
 * a CommentRateRequest, and on either result asks the listener to refresh the comments.
 */
package ru.torletor.lentochka.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.platform.auth.phone.EnterPhoneSource;
import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import ru.torletor.lentochka.presentation.auth.AuthorizationActivity;
import ru.lorrator.core.utils.ExtensionsKt;
import ru.lorrator.core.view.FontManager;
import ru.lorrator.core.view.RatingView;
import ru.lorrator.entity.pojo.CommentList;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.api.requests.CommentRateRequest;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class GoodsCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommentRateRequest.CommentRateListener {

    /**
     * Holds the real comments plus one placeholder: at index 0 for GOOD_COMMENTS and at the last
     * index after a switch to GOOD_ITEM_DETAILS. A list of n comments therefore shows n+1 rows.
     */
    public List<CommentList.Comment> items;
    public GoodsItem goodsItem;
    public GoodsCommentsListener mListener;
    public Context mContext;
    /**
     * Starts as GOOD_COMMENTS. It decides where the placeholder sits and which view types
     * getItemViewType returns.
     */
    public Type adapterType;

    public GoodsCommentsAdapter(Context context, GoodsCommentsListener listener, GoodsItem goodsItem, List<CommentList.Comment> comments) {
        mContext = context;
        this.goodsItem = goodsItem;
        // Copies the comments into a new list, so inserting the placeholder leaves the caller's
        // list unchanged.
        items = new ArrayList<>();
        items.addAll(comments);
        // The placeholder for the header row; case 0 binds from goodsItem and never reads this
        // object.
        items.add(0, new CommentList.Comment());
        mListener = listener;
        adapterType = Type.GOOD_COMMENTS;
    }

    /**
     * Replaces every row, adds the placeholder back at the end or the front depending on
     * adapterType, and redraws all rows. For example, 3 comments in GOOD_COMMENTS mode give 4
     * rows: the header at 0 and the comments at 1 to 3.
     */
    public void setCommentsList(List<CommentList.Comment> comments) {
        items.clear();
        items.addAll(comments);
        if (adapterType == Type.GOOD_ITEM_DETAILS) {
            items.add(new CommentList.Comment());
        } else {
            items.add(0, new CommentList.Comment());
        }
        notifyDataSetChanged();
    }

    /**
     * Only a switch to GOOD_ITEM_DETAILS moves the placeholder: it removes index 0, where the
     * constructor put it, and appends a new one at the end. Setting GOOD_COMMENTS only changes the
     * field. This method does not notify the adapter, so rows already on screen are not redrawn by
     * it.
     */
    public void setAdapterType(Type type) {
        adapterType = type;
        if (adapterType == Type.GOOD_ITEM_DETAILS) {
            items.remove(0);
            items.add(new CommentList.Comment());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type numbers come from getItemViewType: 0 is the header, 2 is the bottom button, and
        // any other value is a comment row.
        switch (viewType) {
            case 0:
                View itemView_header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_good_comments, parent, false);
                return new HeaderGoodsCommentViewHolder(itemView_header);
            case 2:
                View itemView_bottom = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_good_comments, parent, false);
                return new BottomGoodsCommentViewHolder(itemView_bottom);
            default:
                View itemView_comment = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_comments, parent, false);
                return new GoodsCommentViewHolder(itemView_comment);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // In GOOD_COMMENTS mode position 0 is the header and the rest are comments; otherwise the
        // last position is the bottom button. For example, 4 rows in GOOD_ITEM_DETAILS mode give
        // types 1, 1, 1 and 2.
        if (adapterType == Type.GOOD_COMMENTS) {
            return position == 0 ? 0 : 1;
        } else
            return position == items.size() - 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's type matches the holder class that onCreateViewHolder created for it, so
        // each cast below is to the right class.
        switch (holder.getItemViewType()) {
            case 0:
                HeaderGoodsCommentViewHolder headerHolder = (HeaderGoodsCommentViewHolder) holder;
                // The header shows the product's overall rating from goodsItem, not data from the
                // placeholder comment.
                headerHolder.goodsTotalRating.setText(AppUtils.getRating(goodsItem.getRating()));
                headerHolder.goodsRating.setRating(goodsItem.getRating());
                // If goodsItem.Rating is null, the exception is caught and logged and votesCount
                // keeps its previous text. Otherwise the text is the vote count followed by the
                // word AppUtils.getVotesCount returns.
                try {
                    headerHolder.votesCount.setText(MessageFormat.format("{0} {1}", goodsItem.Rating.Votes, AppUtils.getVotesCount(goodsItem.Rating.Votes)));
                } catch (NullPointerException e) {
                    Timber.e(e);
                }
                // A null mListener is caught and logged, so the tap then does nothing.
                headerHolder.buttonWriteComment.setOnClickListener(v -> {
                    try {
                        mListener.onCreateComment();
                    } catch (NullPointerException e) {
                        Timber.e(e);
                    }
                });
                break;
            case 1:
                GoodsCommentViewHolder commentHolder = (GoodsCommentViewHolder) holder;
                // Positions map straight into items; in GOOD_COMMENTS mode comments start at 1
                // because index 0 holds the placeholder.
                CommentList.Comment comment = items.get(position);
                commentHolder.textCreated.setText(comment.getDate());
                commentHolder.orderStatus.setText(comment.Text);
                commentHolder.rating.setRating(comment.Stars);
                int colorSelected = ContextCompat.getColor(mContext, R.color.primaryColor);
                int colorUnselected = ContextCompat.getColor(mContext, R.color.styleLightGray);
                // The sign of SelfCommentRate marks the current user's own vote: positive
                // highlights the up counter, negative highlights the down counter, and zero leaves
                // both gray. Both colors are set in every branch because a recycled holder still
                // carries the colors of its previous row.
                if (comment.SelfCommentRate > 0) {
                    commentHolder.textRateUp.setTextColor(colorSelected);
                    commentHolder.textRateDown.setTextColor(colorUnselected);
                } else if (comment.SelfCommentRate < 0) {
                    commentHolder.textRateDown.setTextColor(colorSelected);
                    commentHolder.textRateUp.setTextColor(colorUnselected);
                } else {
                    commentHolder.textRateUp.setTextColor(colorUnselected);
                    commentHolder.textRateDown.setTextColor(colorUnselected);
                }
                commentHolder.textRateDown.setText(comment.RateDown);
                // Each lambda captures the comment bound now, and setOnClickListener replaces the
                // listener left from the holder's previous row.
                commentHolder.buttonRateDown.setOnClickListener(v -> rateDown(comment));
                commentHolder.textRateUp.setText(comment.RateUp);
                commentHolder.buttonRateUp.setOnClickListener(v -> rateUp(comment));
                Context context = commentHolder.itemView.getContext();
                Drawable drawableUpNormal = ContextCompat.getDrawable(context, R.drawable.ic_thumb_up_inactive);
                Drawable drawableDownNormal = ContextCompat.getDrawable(context, R.drawable.ic_thumb_down_inactive);
                Drawable drawableUpActive = ContextCompat.getDrawable(context, R.drawable.ic_thumb_up_active);
                Drawable drawableDownActive = ContextCompat.getDrawable(context, R.drawable.ic_thumb_down_active);
                // The icons follow the same sign rule as the counter colors.
                commentHolder.rateUpIcon.setImageDrawable(comment.SelfCommentRate > 0 ? drawableUpActive : drawableUpNormal);
                commentHolder.rateDownIcon.setImageDrawable(comment.SelfCommentRate < 0 ? drawableDownActive : drawableDownNormal);
                // An empty UserPic cancels any Picasso load still pending for this recycled
                // avatar, so it cannot overwrite the default image set next. isEmpty is called on
                // UserPic, so UserPic must be non-null.
                if (!comment.UserPic.isEmpty()) {
                    Picasso.get()
                            .load(comment.UserPic)
                            .into(commentHolder.avatar);
                } else {
                    Picasso.get().cancelRequest(commentHolder.avatar);
                    commentHolder.avatar.setImageResource(R.drawable.avatar);
                }
                break;
            case 2:
                BottomGoodsCommentViewHolder viewHolder = (BottomGoodsCommentViewHolder) holder;
                viewHolder.buttonWriteComment.setOnClickListener(v -> {
                    try {
                        mListener.onCreateComment();
                    } catch (NullPointerException e) {
                        Timber.e(e);
                    }
                });
                break;
        }

    }

    /**
     * A user who is not logged in goes to authorization with REVIEW_REACTION as the source, and no
     * request is sent. Otherwise, a tap on an existing down vote (SelfCommentRate -1) sends reset,
     * and 0 or 1 sends down.
     */
    public final void rateDown(CommentList.Comment comment) {
        if (!ExtensionsKt.isLoggedIn()) {
            mContext.startActivity(AuthorizationActivity.Companion.newIntent(mContext, EnterPhoneSource.REVIEW_REACTION));
            return;
        }
        if (comment.SelfCommentRate < 0)
            new CommentRateRequest(this).reset(comment.Id);
        else new CommentRateRequest(this).down(comment.Id);
    }

    /**
     * The mirror of rateDown: SelfCommentRate 1 sends reset, and 0 or -1 sends up, after the same
     * login check.
     */
    public final void rateUp(CommentList.Comment comment) {
        if (!ExtensionsKt.isLoggedIn()) {
            mContext.startActivity(AuthorizationActivity.Companion.newIntent(mContext, EnterPhoneSource.REVIEW_REACTION));
            return;
        }
        if (comment.SelfCommentRate > 0)
            new CommentRateRequest(this).reset(comment.Id);
        else new CommentRateRequest(this).up(comment.Id);
    }

    /**
     * Success and failure both ask the listener to refresh, so the counts and colors are updated
     * by a reload rather than here; the error message is not shown.
     */
    @Override
    public void onCommentRateComplete() {
        mListener.onRefreshComments();
    }

    @Override
    public void onCommentRateError(String errorMessage) {
        mListener.onRefreshComments();
    }

    /**
     * Implemented by the screen: onCreateComment comes from the header and bottom buttons, and
     * onRefreshComments comes after each rate request ends.
     */
    public interface GoodsCommentsListener {
        void onCreateComment();

        void onRefreshComments();
    }

    /**
     * The views of one comment row, including the thumb buttons, their counters and their icons.
     */
    public static class GoodsCommentViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textCreated;
        public TextView orderStatus;
        public ImageView avatar;
        public RatingView rating;
        public TextView textRateDown;
        public TextView textRateUp;
        public View buttonRateDown;
        public View buttonRateUp;
        public ImageView rateUpIcon;
        public ImageView rateDownIcon;

        public GoodsCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            FontManager.setFont(itemView);
            textCreated = itemView.findViewById(R.id.textCreated);
            orderStatus = itemView.findViewById(R.id.orderStatus_textText);
            avatar = itemView.findViewById(R.id.imageIcon);
            rating = itemView.findViewById(R.id.rating);
            textRateDown = itemView.findViewById(R.id.textRateDown);
            textRateUp = itemView.findViewById(R.id.textRateUp);
            buttonRateDown = itemView.findViewById(R.id.buttonRateDown);
            buttonRateUp = itemView.findViewById(R.id.buttonRateUp);
            rateUpIcon = itemView.findViewById(R.id.rateUpIcon);
            rateDownIcon = itemView.findViewById(R.id.rateDownIcon);
        }
    }

    /**
     * The views of the header row, filled from goodsItem.
     */
    public static class HeaderGoodsCommentViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView buttonWriteComment;
        public TextView goodsTotalRating;
        public TextView votesCount;
        public RatingView goodsRating;

        public HeaderGoodsCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            FontManager.setFont(itemView);
            buttonWriteComment = itemView.findViewById(R.id.buttonWriteComment);
            goodsTotalRating = itemView.findViewById(R.id.textGoodsRating);
            votesCount = itemView.findViewById(R.id.votesCount);
            goodsRating = itemView.findViewById(R.id.goodsRating);
        }
    }

    /**
     * The bottom row only needs its write-comment button.
     */
    public static class BottomGoodsCommentViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView buttonWriteComment;

        public BottomGoodsCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            buttonWriteComment = itemView.findViewById(R.id.buttonWriteComment);
        }
    }

    /**
     * GOOD_COMMENTS puts the write-comment header first; GOOD_ITEM_DETAILS puts a write-comment
     * button last.
     */
    public enum Type {GOOD_ITEM_DETAILS, GOOD_COMMENTS}
}
