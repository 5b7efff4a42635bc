/*
 * Lets the user build a list of product names and run one combined search over them. The list is
 * held by a fragment-scoped SearchViewModel and displayed by SearchListAdapter. Its row 0 is a
 * blank input row that onResume inserts, and addItem moves typed text from that row into index 1.
 * doSearch joins the entries into one lowercase, comma-separated query and opens SearchFragment
 * with it. Rows after the input row can be swiped away, with delete and undo controls.
 */
package ru.torletor.lentochka.presentation.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import ru.torletor.lentochka.adapter.SearchListAdapter;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.view.SwipeToDismissUndo.SwipeToDismissTouchListener;
import ru.lorrator.core.view.SwipeToDismissUndo.SwipeableItemClickListener;
import ru.lorrator.core.view.SwipeToDismissUndo.adapter.RecyclerViewAdapter;
import ru.lorrator.core.view.ZenvanoEditText;
import ru.lorrator.core.view.ZenvanoOrderButtonPanel;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class WishListFragment extends BaseFragment {

    public RecyclerView searchListView;
    public RecyclerView.LayoutManager layoutManager;
    public SearchListAdapter adapter;
    public SearchViewModel model;

    /**
     * Receives callbacks from the adapter: a search request, and a replacement list that is stored
     * in the model.
     */
    public SearchListAdapter.OnSearchListChangedListener onSearchListChangedListener =
            new SearchListAdapter.OnSearchListChangedListener() {
                @Override
                public void goSearch() {
                    // A size above 1 means there is at least one entry besides the input row. For
                    // example, ["", "milk"] searches, while [""] only shows the info message.
                    if (model.getWishList().size() > 1) {
                        doSearch();
                    } else {
                        getBaseActivity().showInfoMessage("Введите наименование товара");
                    }
                }

                @Override
                public void onChangeList(ArrayList<String> wishlist) {
                    model.setWishList(wishlist);
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping the provider to this fragment ties the model to the fragment's lifetime rather
        // than the activity's.
        model = new ViewModelProvider(this).get(SearchViewModel.class);

        Toolbar toolbar = view.findViewById(ru.eltebex.common_gui.R.id.toolbar);

        getBaseActivity().setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getBaseActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_vector);

        view.findViewById(R.id.buttonAddItem).setOnClickListener(v -> {
            addItem();
        });

        ZenvanoOrderButtonPanel searchButton = view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(v -> {
            // Unlike goSearch, the button also accepts text typed into the input row that has not
            // yet been added.
            if (model.getWishList().size() > 1 || !TextUtils.isEmpty(adapter.getUnsentText())) {
                doSearch();
            } else {
                getBaseActivity().showInfoMessage("Введите наименование товара");
            }
        });

        searchListView = view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        searchListView.setLayoutManager(layoutManager);

        adapter = new SearchListAdapter(onSearchListChangedListener, model.getWishList());
        searchListView.setAdapter(adapter);

        initLeftSwipe(searchListView);
    }

    public final void addItem() {
        // findViewByPosition returns null when row 0 is not laid out, for example when it is
        // scrolled away. In that case nothing happens and no message is shown.
        if (layoutManager.findViewByPosition(0) != null) {
            ZenvanoEditText autocomplete =
                    (ZenvanoEditText) layoutManager.findViewByPosition(0).findViewById(R.id.input);
            String roughly = autocomplete.getText().toString().trim();

            if (!TextUtils.isEmpty(roughly)) {
                // Index 1 sits directly below the input row, so the newest entry appears at the
                // top of the list.
                model.getWishList().add(1, roughly);
                adapter.notifyItemInserted(1);
                autocomplete.setText("");
            } else {
                getBaseActivity().showInfoMessage("Введите наименование товара");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds the blank input row when the list is empty or its first item holds text. A first
        // item that is blank or whitespace-only is left alone, so repeated resumes do not stack
        // input rows.
        if (model.getWishList().isEmpty() ||
                !TextUtils.isEmpty(model.getWishList().get(0).trim())) {
            model.getWishList().add(0, "");
            adapter.notifyItemInserted(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            AppUtils.hideKeyBoard(getActivity());
        }
    }

    public final void doSearch() {
        StringBuffer query = new StringBuffer();
        // The unsent text is appended at the end of the model's list and stays there after the
        // search fragment opens.
        if (!TextUtils.isEmpty(adapter.getUnsentText())) {
            model.getWishList().add(adapter.getUnsentText());
        }
        for (String item : model.getWishList()) {
            // The separator is added only once the query is non-empty, so the blank row at index 0
            // adds nothing. For example, ["", "Milk", "Bread"] becomes "milk, bread".
            if (!TextUtils.isEmpty(query)) {
                query.append(", ");
            }
            // Lowercases each item using the device's default locale.
            query.append(item.toLowerCase(Locale.getDefault()));
        }
        startFragment(SearchFragment.Companion.newInstance(query.toString()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // A NullPointerException here, for example when onViewCreated has not set adapter, is
            // logged with Timber and the state is saved without the list.
            outState.putSerializable("wishList", adapter.getItems());
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    public final void initLeftSwipe(RecyclerView rv) {
        SwipeToDismissTouchListener<RecyclerViewAdapter> touchListener =
                new SwipeToDismissTouchListener<>(
                        new RecyclerViewAdapter(rv),
                        new SwipeToDismissTouchListener.DismissCallbacks<RecyclerViewAdapter>() {
                            @Override
                            public boolean canDismiss(int position) {
                                // Position 0 is the input row, so only entries below it can be
                                // swiped away.
                                return position > 0;
                            }

                            @Override
                            public void onDismiss(RecyclerViewAdapter view, int position) {
                                // Removal goes through the adapter, using the dismissed row's
                                // position.
                                adapter.remove(position);
                            }

                            // Pending-dismiss and long-press callbacks do nothing here; the row's
                            // fate is settled by the delete and undo taps below.
                            @Override
                            public void onPendingDismiss(RecyclerViewAdapter recyclerView, int position) {
                            }

                            @Override
                            public void onLongPress(int position) {
                            }
                        });

        touchListener.setDismissDelay(3000);
        rv.setOnTouchListener(touchListener);
        rv.addOnScrollListener((RecyclerView.OnScrollListener) touchListener.makeScrollListener());
        rv.addOnItemTouchListener(new SwipeableItemClickListener(getContext(), (view, position) -> {
            // Tapping the delete text commits pending dismisses, and tapping undo restores the
            // pending row; taps on other views are ignored.
            if (view.getId() == R.id.txt_delete) {
                touchListener.processPendingDismisses();
            } else if (view.getId() == R.id.txt_undo) {
                touchListener.undoPendingDismiss();
            }
        }));
    }


}
