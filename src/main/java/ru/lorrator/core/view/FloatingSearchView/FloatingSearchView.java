/*
 * Builds a search bar from an inflated layout, with a suggestion list under it fed by a private
 * RecyclerView adapter. All text edits pass through one TextWatcher, which reports real changes to
 * the query listener unless setSearchText has silenced it. The keyboard's search action, the clear
 * and "more" buttons and suggestion taps each go to their own listener. Callers swap suggestions
 * in, may hook row binding through OnBindSuggestionCallback, and choose which of the clear and
 * barcode buttons show. Each listener is optional, and every call site checks it for null before
 * calling.
 */
package ru.lorrator.core.view.FloatingSearchView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.lorrator.core.R;
import ru.lorrator.core.view.FloatingSearchView.Util.Util;
import ru.lorrator.entity.pojo.SearchSuggestion;

/**
 * The search bar of the legacy search: a query field with back, clear, barcode and "more" (add
 * another word) buttons, and a list of suggestions under it. Query changes, suggestion taps and
 * the keyboard's search action go to the listeners.
 */
public class FloatingSearchView extends FrameLayout {

    /**
     * Gets the text before and after each change that differs from the previous query, for example
     * ("ab", "abc") when a letter is typed.
     */
    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    /**
     * Gets suggestion taps with the tapped item and its adapter position, and gets the search
     * action with the query as it stands.
     */
    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion, int position);

        void onSearchAction(String currentQuery);
    }

    public interface OnMoreButtonClickListener {
        void onMoreButtonClick();
    }

    public interface OnClearButtonClickListener {
        void onClearButtonClick();
    }

    /**
     * Called after the row's body text has been set, so it can replace that text or set the right
     * icon for each item.
     */
    public interface OnBindSuggestionCallback {
        void onBindSuggestion(View suggestionView, TextView textView, SearchSuggestion item,
                              ImageView rightIcon, int itemPosition);
    }

    private final EditText editText;
    private final View backButton;
    private final View btnClearQuery;
    private final View btnBarcode;
    private final View buttonMore;
    private final View buttonMoreLayout;
    /**
     * Created with the field, before the constructor body runs, so the constructor can attach it
     * to the list.
     */
    private final SuggestionsAdapter suggestionsAdapter = new SuggestionsAdapter();

    private OnQueryChangeListener queryChangeListener;
    private OnSearchListener searchListener;
    private OnMoreButtonClickListener moreButtonClickListener;
    private OnClearButtonClickListener clearButtonClickListener;
    private OnBindSuggestionCallback bindSuggestionCallback;

    /**
     * The text last seen by the watcher. It is updated on every change, even while notification is
     * off, so the next reported change starts from the silently set text.
     */
    private String oldQuery = "";
    /**
     * Cleared only for the span of setSearchText(text, false); the finally block there turns it
     * back on.
     */
    private boolean notifyQueryChange = true;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as its parent, so the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.floating_search_layout, this, true);
        editText = findViewById(R.id.search_bar_text);
        backButton = findViewById(R.id.backButton);
        btnClearQuery = findViewById(R.id.btnClearQuery);
        btnBarcode = findViewById(R.id.buttonBarcodeSearch);
        buttonMore = findViewById(R.id.buttonMore);
        buttonMoreLayout = findViewById(R.id.buttonMoreLayout);
        RecyclerView suggestionsList = findViewById(R.id.suggestions_list);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        suggestionsList.setAdapter(suggestionsAdapter);

        // The hint and colours are applied only when they are set in XML; otherwise the layout's
        // own values stay.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingSearchView);
        String hint = a.getString(R.styleable.FloatingSearchView_floatingSearch_searchHint);
        if (hint != null) {
            editText.setHint(hint);
        }
        if (a.hasValue(R.styleable.FloatingSearchView_floatingSearch_hintTextColor)) {
            editText.setHintTextColor(a.getColor(R.styleable.FloatingSearchView_floatingSearch_hintTextColor, 0));
        }
        if (a.hasValue(R.styleable.FloatingSearchView_floatingSearch_viewTextColor)) {
            editText.setTextColor(a.getColor(R.styleable.FloatingSearchView_floatingSearch_viewTextColor, 0));
        }
        a.recycle();

        // Makes the keyboard show a search key, whose action the editor listener below catches.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                // Example: with oldQuery "milk", typing "s" calls the listener with ("milk",
                // "milks"), while setting the same text again calls nothing.
                if (notifyQueryChange && queryChangeListener != null && !newQuery.equals(oldQuery)) {
                    queryChangeListener.onSearchTextChanged(oldQuery, newQuery);
                }
                oldQuery = newQuery;
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter counts only on key down, so one press does not search once on down
            // and again on up.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (searchListener != null) {
                    searchListener.onSearchAction(getQuery());
                }
                // The action is consumed whether or not a listener is set, so the keyboard does
                // not also run its default action.
                return true;
            }
            return false;
        });
        btnClearQuery.setOnClickListener(v -> {
            // Clearing goes through the text watcher first, so the query listener hears the change
            // to an empty query before the clear listener runs.
            clearQuery();
            if (clearButtonClickListener != null) {
                clearButtonClickListener.onClearButtonClick();
            }
        });
        buttonMore.setOnClickListener(v -> {
            if (moreButtonClickListener != null) {
                moreButtonClickListener.onMoreButtonClick();
            }
        });
        // Starts with the "more" button hidden and the barcode button shown in place of the clear
        // button.
        showMoreButton(false);
        showBtnBarcode();
    }

    public String getQuery() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getBtnBarcode() {
        return btnBarcode;
    }

    /** Sets the query, with the cursor at its end, and tells the query listener. */
    public void setSearchText(CharSequence text) {
        // A null text becomes an empty query.
        setSearchText(text == null ? "" : text.toString(), true);
    }

    /** Sets the query, with the cursor at its end; the query listener hears it only if notify. */
    public void setSearchText(String text, boolean notify) {
        // The text watcher runs inside setText, so the flag must be set before that call, and it
        // is reset in finally even if setText throws.
        notifyQueryChange = notify;
        try {
            editText.setText(text);
            // Puts the cursor after the last character.
            editText.setSelection(editText.getText().length());
        } finally {
            notifyQueryChange = true;
        }
    }

    public void clearQuery() {
        editText.setText("");
    }

    public void swapSuggestions(List<? extends SearchSuggestion> suggestions) {
        suggestionsAdapter.setItems(suggestions);
    }

    public void clearSuggestions() {
        suggestionsAdapter.setItems(new ArrayList<SearchSuggestion>());
    }

    public List<SearchSuggestion> getSuggestions() {
        // Returns the adapter's own list, which setItems clears and refills in place, so the
        // returned list follows later swaps.
        return suggestionsAdapter.items;
    }

    public void setSearchFocused(boolean focused) {
        if (focused) {
            editText.requestFocus();
            // Focus is requested before the keyboard is shown, so typing goes to the query field.
            Util.showSoftKeyboard(getContext(), editText);
        } else {
            editText.clearFocus();
            hideSoftKeyboard();
        }
    }

    public void forceShowKeyboard() {
        Util.forceShowKeyboard(getContext(), editText);
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when the input method service is unavailable.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showMoreButton(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden button takes no room.
        buttonMoreLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Offers the "more" button once the last word of the query (after its last comma) has text. */
    public void moveButtonMore() {
        String query = getQuery();
        // Example: in "milk, bread" the last comma is at index 4, leaving " bread", which has text
        // after trimming, so the button shows; "milk, " leaves a blank and hides it. With no
        // comma, lastIndexOf gives -1 and the whole query is checked.
        String lastWord = query.substring(query.lastIndexOf(',') + 1);
        showMoreButton(!lastWord.trim().isEmpty());
    }

    public void showBtnBarcode() {
        btnClearQuery.setVisibility(View.GONE);
        btnBarcode.setVisibility(View.VISIBLE);
    }

    public void showBtnClearQuery() {
        btnBarcode.setVisibility(View.GONE);
        btnClearQuery.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the two methods above, this shows both buttons at once.
     */
    public void showClearAndBarcodeButtons() {
        btnClearQuery.setVisibility(View.VISIBLE);
        btnBarcode.setVisibility(View.VISIBLE);
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        queryChangeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnMoreButtonClickListener(OnMoreButtonClickListener listener) {
        moreButtonClickListener = listener;
    }

    public void setOnClearButtonClickListener(OnClearButtonClickListener listener) {
        clearButtonClickListener = listener;
    }

    public void setOnBindSuggestionCallback(OnBindSuggestionCallback callback) {
        bindSuggestionCallback = callback;
        // Rebinds the rows already on screen so they pick up the new callback.
        suggestionsAdapter.notifyDataSetChanged();
    }

    /**
     * An inner class, so its rows can reach the enclosing view's search listener and bind
     * callback.
     */
    private class SuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<SearchSuggestion> items = new ArrayList<>();

        void setItems(List<? extends SearchSuggestion> suggestions) {
            // Copies the given items into the adapter's own list; a null argument leaves the list
            // empty.
            items.clear();
            if (suggestions != null) {
                items.addAll(suggestions);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_item, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough; child views are
            // looked up by id at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SearchSuggestion item = items.get(position);
            TextView body = holder.itemView.findViewById(R.id.body);
            ImageView rightIcon = holder.itemView.findViewById(R.id.right_icon);
            // The body is set before the callback runs, so the callback's changes win.
            body.setText(item.getBody());
            if (bindSuggestionCallback != null) {
                bindSuggestionCallback.onBindSuggestion(holder.itemView, body, item, rightIcon, position);
            }
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at tap time rather than the bound one, because the list may
                // have changed since binding; NO_POSITION means the row has left the adapter.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (searchListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    searchListener.onSuggestionClicked(items.get(adapterPosition), adapterPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
