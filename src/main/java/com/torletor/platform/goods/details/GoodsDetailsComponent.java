/*
 * Component contract whose factory builds a goods details graph from arguments and exposes its
 * view model.
 */
package com.torletor.platform.goods.details;

import androidx.annotation.NonNull;

import com.torletor.platform.goods.GoodsDetailsArguments;

public interface GoodsDetailsComponent {
    @NonNull
    ViewModel getViewModel();

    interface Factory {
        @NonNull
        GoodsDetailsComponent create(@NonNull GoodsDetailsArguments arguments);
    }

    interface ViewModel {}
}
