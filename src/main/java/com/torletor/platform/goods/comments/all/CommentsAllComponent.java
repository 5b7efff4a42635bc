package com.torletor.platform.goods.comments.all;

import androidx.annotation.NonNull;

import com.torletor.platform.goods.CommentsAllArguments;

/**
 * Dependency graph for the all-comments screen, built by Factory from CommentsAllArguments.
 */
public interface CommentsAllComponent {
    @NonNull
    ViewModel getViewModel();

    interface Factory {
        /** Map key under which the goods graph binds this factory. */
        String QUALIFIER = "CommentsAllComponent.Factory";

        @NonNull
        CommentsAllComponent create(@NonNull CommentsAllArguments arguments);
    }

    interface ViewModel {}
}
