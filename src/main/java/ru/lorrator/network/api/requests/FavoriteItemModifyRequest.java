/*
 * Toggles whether a goods item is a favourite by choosing between FavoriteItemAddRequest and
 * FavoriteItemDeleteRequest and acting as the listener for both. modify stores the item, decides
 * from its FavoriteCategoryId which request to send, and records in favoritecategoryid the value
 * the item should hold afterwards. On a completion callback that value is written back into the
 * item, and the outer listener receives the item id.
 */
package ru.lorrator.network.api.requests;

import ru.lorrator.entity.pojo.GoodsItem;

public class FavoriteItemModifyRequest extends BaseRequest implements FavoriteItemAddRequest.FavoriteItemAddListener, FavoriteItemDeleteRequest.FavoriteItemDeleteListener {
    private FavoriteItemModifyListener listener;
    private GoodsItem mGoodsItem;
    private boolean isAdd;
    private int favoritecategoryid;

    public FavoriteItemModifyRequest(FavoriteItemModifyListener favoriteItemModifyListener) {
        listener = favoriteItemModifyListener;
        isAdd = false;
    }

    public void modify(GoodsItem goodsItem){
        mGoodsItem = goodsItem;

        // A category of 0 sends an add and the item is set to 1 on success; any other value sends
        // a delete and the item is set to 0. For example, 3 leads to a delete with id 3 and then
        // 0.
        if (mGoodsItem.FavoriteCategoryId == 0) {
            favoritecategoryid = 1;
            FavoriteItemAddRequest addRequest = new FavoriteItemAddRequest(this);
            addRequest.add(mGoodsItem.FavoriteCategoryId, mGoodsItem.Id);

        } else {
            favoritecategoryid = 0;
            FavoriteItemDeleteRequest deleteRequest = new FavoriteItemDeleteRequest(this);
            deleteRequest.delete(mGoodsItem.FavoriteCategoryId, mGoodsItem.Id);
        }
    }

    @Override
    public void onFavoriteItemAddComplete() {
        // The item is changed in place, so the caller's GoodsItem object shows the new category.
        if (mGoodsItem != null)
            mGoodsItem.FavoriteCategoryId = favoritecategoryid;

        if (listener != null && mGoodsItem != null)
            listener.onFavoriteItemModifyComplete(mGoodsItem.Id);
    }

    @Override
    public void onFavoriteItemAddError(String message) {

    }

    @Override
    public void onFavoriteItemDeleteComplete() {
        // isAdd stays false as set in the constructor, so a finished delete updates the item and
        // notifies. The other branch would send an add for the stored category instead.
        if (!isAdd){
            if (mGoodsItem != null)
                mGoodsItem.FavoriteCategoryId = favoritecategoryid;

            if (listener != null && mGoodsItem != null)
                listener.onFavoriteItemModifyComplete(mGoodsItem.Id);
        } else {
            FavoriteItemAddRequest addRequest = new FavoriteItemAddRequest(this);
            addRequest.add(favoritecategoryid, mGoodsItem.Id);
        }
    }

    @Override
    public void onFavoriteItemDeleteError(String message) {
    }

    public interface FavoriteItemModifyListener{
        /**
         * The default empty body lets implementers skip this callback.
         */
        default void onFavoriteItemModifyComplete(String goodsItemId){}
    }
}
