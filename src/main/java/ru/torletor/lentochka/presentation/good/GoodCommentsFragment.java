/*
 * Shows the customer comments for one goods item on a screen with its own toolbar. The item
 * travels in the arguments, is restored in onAttach, and is restored again from saved state in
 * onCreate. onViewCreated sets up the toolbar and starts a comment search; its callback builds a
 * GoodsCommentsAdapter for the list. Adding a comment goes through the private section to a
 * RateFragment dialog. When an AddGoodsCommentEvent is delivered, the item details are reloaded
 * and the adapter is rebuilt.
 */
package ru.torletor.lentochka.presentation.good;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.torletor.lentochka.adapter.GoodsCommentsAdapter;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.events.AddGoodsCommentEvent;
import ru.lorrator.entity.pojo.CommentList;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.entity.pojo.GoodsItemDetails;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.api.requests.CommentSearchRequest;
import ru.lorrator.network.api.requests.GoodsItemSearchByidRequest;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class GoodCommentsFragment extends BaseFragment implements GoodsCommentsAdapter.GoodsCommentsListener,
        GoodsItemSearchByidRequest.GoodsItemSearchByidListener,
        CommentSearchRequest.CommentSearchListener {

    public GoodsItem goodsItem;

    public GoodsCommentsAdapter goodsCommentsAdapter;

    public RecyclerView commentsListView;

    public static GoodCommentsFragment newInstance(GoodsItem goodsItem) {
        GoodCommentsFragment fragment = new GoodCommentsFragment();
        fragment.goodsItem = goodsItem;
        Bundle args = new Bundle();
        // The arguments key is goodsItem while saved state uses goodItem. These are separate keys,
        // and each must stay matched with the code that reads it.
        args.putSerializable("goodsItem", fragment.goodsItem);
        fragment.setArguments(args);
        return fragment;
    }

    public GoodCommentsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            goodsItem = (GoodsItem) getArguments().getSerializable("goodsItem");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Saved state, when present, overrides the item taken from the arguments in onAttach,
        // because onCreate runs after onAttach.
        if (savedInstanceState != null) {
            goodsItem = (GoodsItem) savedInstanceState.getSerializable("goodItem");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("goodItem", goodsItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_good_comments_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(ru.eltebex.common_gui.R.id.toolbar);
        getBaseActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back);

        TextView toolBarTitle = view.findViewById(R.id.toolbar_title);
        toolBarTitle.setText(getString(R.string.title_activity_good_comment));

        commentsListView = view.findViewById(R.id.commentsList);
        loadComments();

    }

    public final void loadComments() {
        // Searches by the item's Id, so goodsItem must be set by this point or this line throws.
        // The result arrives in onCommentSearchComplete or onCommentSearchError.
        new CommentSearchRequest(this).get(goodsItem.Id);
    }

    @Override
    public void onGoodsItemDetailsLoaded(ZenvanoAnswer answer) {
        GoodsItemDetails goodsItemDetails = answer.getBody(GoodsItemDetails.class);
        // Uses the first item of the details response, so the response must hold at least one
        // item. The adapter is replaced rather than updated.
        goodsCommentsAdapter = new GoodsCommentsAdapter(getContext(), this, goodsItemDetails.GoodsItemList.get(0), goodsItemDetails.CommentList);
        commentsListView.setAdapter(goodsCommentsAdapter);
    }

    @Override
    public void onGoodsItemDetailsError(String errorString) {
    }

    @Override
    public void onCommentSearchComplete(CommentList commentList) {
        // Pairs the comments with the item the fragment already holds. Each load builds a fresh
        // adapter.
        goodsCommentsAdapter = new GoodsCommentsAdapter(getContext(), this, goodsItem, commentList.CommentList);
        commentsListView.setAdapter(goodsCommentsAdapter);
    }

    @Override
    public void onCommentSearchError(String errorString) {
        Timber.e(errorString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void refreshUserRating(AddGoodsCommentEvent event) {
        // обновляем рейтинг после добавления нового отзыва
        getBaseActivity().showInfoMessage(getString(R.string.your_feedback_left));
        // Reloads the item details by Id together with their comments. The answer lands in
        // onGoodsItemDetailsLoaded, which rebuilds the adapter.
        new GoodsItemSearchByidRequest(this).goodsItemSearchById(goodsItem.Id);
    }

    @Override
    public void onCreateComment() {
        // Navigation is handed to the activity under the review_reaction tag as a callback
        // returning Unit. The rate dialog opens only when the activity invokes that callback.
        getBaseActivity().navigateToPrivateSection(
                ()->{
                    navigateToRateFragment();
                    return Unit.INSTANCE;
                },
                "review_reaction");
    }

    @Override
    public void onRefreshComments() {
        loadComments();
    }

    public final void navigateToRateFragment() {
        try {
            // The dialog goes into the child fragment manager and is tagged with that manager's
            // class name. An IllegalStateException from creating or showing it is logged, and the
            // dialog is not shown.
            FragmentManager fragmentManager = getChildFragmentManager();
            RateFragment rateFragment =
                    RateFragment.Companion.newInstance(goodsItem);
            rateFragment.show(fragmentManager, fragmentManager.getClass().getName());
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
    }
}
