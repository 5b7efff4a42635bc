/*
 * Callback that receives the header view the user clicked on.
 */
package ru.torletor.lentochka.presentation.search.adapter;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClicked(View headerView);
}
