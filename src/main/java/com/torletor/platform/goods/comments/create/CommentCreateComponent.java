package com.torletor.platform.goods.comments.create;

import androidx.annotation.NonNull;

import com.torletor.platform.goods.entity.Goods;

/**
 * Dependency graph for writing a comment on one Goods item.
 */
public interface CommentCreateComponent {
    @NonNull
    ViewModel getViewModel();

    interface Factory {
        /** Map key under which the goods graph binds this factory. */
        String QUALIFIER = "CommentCreateComponent.Factory";

        @NonNull
        CommentCreateComponent create(@NonNull Goods good);
    }

    interface ViewModel {}
}
