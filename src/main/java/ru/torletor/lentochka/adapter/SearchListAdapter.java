/*
 * Shows a list of search words in a RecyclerView, drawing an empty string entry as an input row
 * and every other entry as plain text. A word committed from the input row with Enter or Done is
 * inserted at position 1 and the whole list is passed to onChangeList; committing an empty field
 * calls goSearch instead. One TextWatcher shared by all input rows keeps the uncommitted text in
 * unsentText and splits text containing line breaks into separate words.
 */
package ru.torletor.lentochka.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import ru.lorrator.core.view.FloatingSearchView.Util.Util;
import ru.lorrator.core.view.ZenvanoEditText;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchListViewHolder> {

    /**
     * The constructor stores the caller's list without copying it. An empty string entry is shown
     * as the input row, and any other entry as a text row.
     */
    public ArrayList<String> items;
    public OnSearchListChangedListener listener;

    /**
     * Text typed in an input row but not yet committed. It is emptied on commit and when
     * multi-line text is split into items.
     */
    public String unsentText = "";

    public ArrayList<String> getItems() {
        return items;
    }

    public interface OnSearchListChangedListener {
        void onChangeList(ArrayList<String> searchList);

        void goSearch();
    }

    public SearchListAdapter(OnSearchListChangedListener listener, ArrayList<String> searchList) {
        this.items = searchList;
        this.listener = listener;
    }

    public void remove(int position) {
        try {
            items.remove(position);
        }
        catch(IndexOutOfBoundsException e) {
            Timber.e(e);
        }
        notifyItemRemoved(position);
    }

    @Override
    public SearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_search, parent, false);
        return new SearchListViewHolder(v);
    }

    public String getUnsentText() {
        return unsentText;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SearchListViewHolder holder, int position) {
        String item = items.get(position);
        if(!TextUtils.isEmpty(item)) {
            holder.inputItem.setVisibility(View.GONE);
            holder.textItem.setVisibility(View.VISIBLE);
            holder.textItem.setText(item);
        }
        else {
            holder.inputItem.setVisibility(View.VISIBLE);
            holder.inputItem.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.inputItem.requestFocus();
            Util.showSoftKeyboard(holder.itemView.getContext(), holder.inputItem.getEditText());
            holder.inputItem.setOnEditorActionListener((v, actionId, event) -> {
                // Either a hardware Enter key press or the IME Done action commits the typed word.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                    String word = holder.inputItem.getText().toString();
                    unsentText = "";
                    if(!TextUtils.isEmpty(word)) {
                        // Inserting at index 1 keeps the entry at index 0 first. The input row is
                        // only bound while the list holds an empty entry, so the list has at least
                        // one element and index 1 is valid.
                        items.add(1, word);
                        notifyItemInserted(1);
                        // Clearing and refocusing the field lets the next word be typed straight
                        // away without tapping the row again.
                        holder.inputItem.setText("");
                        holder.inputItem.requestFocus();
                        if(listener != null) {
                            listener.onChangeList(items);
                        }
                    }
                    else {
                        if(listener != null) {
                            listener.goSearch();
                        }
                    }
                }
                return true;
            });
            holder.textItem.setVisibility(View.GONE);
        }
    }

    public TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing or pasting milk, a line break and bread splits into two words that
            // are appended at the end of the list, after which the field is emptied.
            if(!s.toString().contains("\n")) {
                unsentText = s.toString();
            }
            else {
                String[] words = s.toString().split("\n");
                items.addAll(Arrays.asList(words));
                unsentText = "";
                s.clear();
                notifyDataSetChanged();
            }
        }
    };

    public class SearchListViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView textItem;
        public ZenvanoEditText inputItem;

        public SearchListViewHolder(View itemView) {
            super(itemView);

            textItem = itemView.findViewById(R.id.text);
            inputItem = itemView.findViewById(R.id.input);
            // Field initializers run before the constructor body, so filter is already assigned
            // here even though it is declared below.
            inputItem.getEditText().setFilters(new InputFilter[]{filter});
            // Every holder's input gets the same adapter-wide watcher, so all input rows feed one
            // unsentText.
            inputItem.addTextChangedListener(inputTextWatcher);

        }

        // Rejects input containing surrogate characters (e.g. emoji)
        public InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Returning an empty string drops the whole inserted chunk, not just the surrogate
            // character; returning null keeps the input unchanged.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        };
    }
}
