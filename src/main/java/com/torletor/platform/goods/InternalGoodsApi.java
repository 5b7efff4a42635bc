/*
 * Extends the goods API with factories for the comment creation, all comments and goods details
 * components, so code inside the goods feature can build those screens.
 */
package com.torletor.platform.goods;

import com.torletor.platform.goods.comments.all.CommentsAllComponent;
import com.torletor.platform.goods.comments.create.CommentCreateComponent;
import com.torletor.platform.goods.details.GoodsDetailsComponent;

public interface InternalGoodsApi extends GoodsApi {
    CommentCreateComponent.Factory getCommentCreateComponentFactory();

    CommentsAllComponent.Factory getCommentsListComponentFactory();

    GoodsDetailsComponent.Factory getGoodsDetailsComponentFactory();
}
