/*
 * Fetches favorite goods in three chained requests: a FavoriteCategorySearch shaped by the caller,
 * a second FavoriteCategorySearch for the first category that answer returns, then a
 * GoodsItemSearch for the goods found there. The filter, sorting and category id given to search
 * sit in fields until the third step uses them. The goods from the second answer are also kept, so
 * the third step's results can get their AlternativesGoodsIds back. Each step starts only from the
 * previous step's success callback, and a failure at any step ends the chain with
 * onFavoriteCategorySearchError.
 */
package ru.lorrator.network.api.requests;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.core.view.SortingState;
import ru.lorrator.entity.pojo.FavoritesCategoriesList;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.entity.pojo.GoodsItemList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.body.request.GoodsItemSearch;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class FavoritesCategorySearchRequest extends BaseRequest {

    /**
     * Set by search and read only when processFavoriteCategoryList builds the goods search; the
     * category requests never send them.
     */
    private String filter;
    private SortingState sortingState;
    private int categoryId;

    /************************************************************ second search request data ***/

    private ArrayList<GoodsItem> goodsItemsWitoutCategory = new ArrayList<>();

    /**
     * Receives the third step's answer. The result of that goods search, not the category answer,
     * is what reaches the outer listener.
     */
    private final GoodsItemSearchRequest.GoodsItemSearchListener goodsWithoutCategorySearchListener = new GoodsItemSearchRequest.GoodsItemSearchListener() {

        @Override public void onGoodsItemLoaded(GoodsItemList data, int request_id) {
            // For each returned item, every kept item with an equal Id copies its
            // AlternativesGoodsIds over, so if kept items share an Id the last one wins. This is
            // n×m comparisons, so 20 new against 20 kept items makes 400 checks, and items with no
            // match keep whatever the search returned.
            for(GoodsItem newItem : data.GoodsItemList)
                for(GoodsItem oldItem : goodsItemsWitoutCategory)
                    if(newItem.Id.equals(oldItem.Id))
                        newItem.AlternativesGoodsIds = oldItem.AlternativesGoodsIds;

            // isNewList is private and set only in the constructor, so listeners always get false
            // here.
            if(listener != null)
                listener.onFavoriteCategorySearchCompleted(data, isNewList);
        }

        @Override public void onGoodsItemSearchError(String error) {
            if(listener != null)
                listener.onFavoriteCategorySearchError(error);
        }
    };

    /**************************************************************************************/

    private FavoriteCategorySearchListener listener;
    private boolean isNewList;

    /**
     * Serializes the request to a JSON string and sends it as a GET under the current methodName.
     * The answer goes to processMainCategory, so any request passed here is treated as the first
     * step of the chain.
     */
    public final void sendRequest(Request request) {
        NetworkRequest.performAsyncRequest(RestAPIBuilder.buildRetrofitService().get(
                AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> processMainCategory(answer),
                error -> {
                    // Only this first step's network failure runs checkError; the later steps
                    // report network failures to the listener only.
                    checkError(error);
                    if(listener != null)
                        listener.onFavoriteCategorySearchError(error.getLocalizedMessage());
                });
    }

    public interface FavoriteCategorySearchListener
    {
        void onFavoriteCategorySearchCompleted(GoodsItemList list, boolean isNew);
        void onFavoriteCategorySearchError(String error);
    }

    public FavoritesCategorySearchRequest(FavoriteCategorySearchListener listener) {
        super();
        this.listener = listener;
        isNewList = false;
    }

    /**
     * On success, takes the Id of the first category in the answer as the main category, or 0 when
     * the list is empty, and queries that category. The first answer's list is passed on to the
     * next step together with the new answer.
     */
    public final void processMainCategory(ZenvanoAnswer response) {

        if (response.getRequestResult() == ClientError.NO_ERROR) {

            FavoritesCategoriesList favoritesCategoriesList = response.getBody(FavoritesCategoriesList.class);

            int mainCategoryId = 0;

            if (!favoritesCategoriesList.FavoriteCategoryList.isEmpty()) {
                mainCategoryId = favoritesCategoriesList.FavoriteCategoryList.get(0).Id;
            }

            // The method name is set again so this step does not depend on what was set before
            // sendRequest.
            setMethodName("FavoriteCategorySearch");

            JsonObject mrequest = new JsonObject();
            // Only Id varies between calls: Deep is 1, ParentId is 0, and Return asks with
            // GoodsItem "1" and an empty FavoriteItem.
            mrequest.addProperty("Deep", 1);
            mrequest.addProperty("Id", mainCategoryId);
            mrequest.addProperty("ParentId", 0);

            JsonObject mreturn = new JsonObject();
            mreturn.addProperty("FavoriteItem", "");
            mreturn.addProperty("GoodsItem", "1");

            mrequest.add("Return", mreturn);

            RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

            // Overwrites the inherited request field, so after this point it holds the second
            // query rather than the one built in search.
            request = new Request(headRequest, mrequest);

            NetworkRequest.performAsyncRequest(
                    restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                    (first_answer) -> processFavoriteCategoryList(first_answer, favoritesCategoriesList),
                    (error) -> {
                        if (listener != null) {
                            listener.onFavoriteCategorySearchError(error.getLocalizedMessage());
                        }
                    });

        } else {
            // A failure reported by the server posts a RequestErrorEvent on the default EventBus
            // before the listener hears of it.
            EventBus.getDefault().post(new RequestErrorEvent(response));
            if (listener != null)
                listener.onFavoriteCategorySearchError(response.error);
        }
    }

    public final void processFavoriteCategoryList(ZenvanoAnswer response, FavoritesCategoriesList lis) {
        if (response.getRequestResult() != ClientError.NO_ERROR) {
            EventBus.getDefault().post(new RequestErrorEvent(response));
            if (listener != null)
                listener.onFavoriteCategorySearchError(response.error);
            return;
        }

        FavoritesCategoriesList favoritesCategoriesList = response.getBody(FavoritesCategoriesList.class);

        // remove main category
        if (!favoritesCategoriesList.FavoriteCategoryList.isEmpty())
            favoritesCategoriesList.FavoriteCategoryList.remove(0);

        // Only a non-empty goods list leads to the third request; otherwise the listener completes
        // at once with an empty GoodsItemList.
        if(!favoritesCategoriesList.GoodsItemList.isEmpty()) {

            // Cleared first so that goods kept from an earlier run on this same object cannot lend
            // their AlternativesGoodsIds to the new results.
            goodsItemsWitoutCategory.clear();
            goodsItemsWitoutCategory.addAll(favoritesCategoriesList.GoodsItemList);

            // ArrayList.toString joins items with ", " inside brackets, so items printing as 12
            // and 34 give "[12, 34]" and then "12,34". Any spaces or brackets inside an item's own
            // text are stripped as well.
            String goods_ids = favoritesCategoriesList.GoodsItemList.toString().replace(" ", "").replace("[", "").replace("]", "");

            // Count and offset are 0 and IgnoreStock is true. If search never ran on this object,
            // filter and sortingState are null and categoryId is 0.
            GoodsItemSearch search = GoodsItemSearch.newBuilder().forIds(goods_ids)
                    .withReturn(GoodsItemSearch.Return.newBuilder().withDescription(true).withGoodsCategoryList(true).withUrl(true).build())
                    .withCount(0).withOffset(0).withIgnoreStock(true).withSortingState(sortingState).withGoodsCategoryId(categoryId).withFilter(filter).build();

            // A new GoodsItemSearchRequest is made for each call and reports to
            // goodsWithoutCategorySearchListener, not straight to the outer listener.
            GoodsItemSearchRequest request = new GoodsItemSearchRequest(goodsWithoutCategorySearchListener);
            request.get(search);
        }
        else
        {
            if (listener != null)
                listener.onFavoriteCategorySearchCompleted(new GoodsItemList(), isNewList);
        }
    }

    /**
     * Builds the first query from bundle strings: Deep, Id and ParentId at the top level, with
     * FavoriteItem and GoodsItem under Return. It stores the filter, sorting and category id for
     * the last step.
     */
    public void search(Bundle data, SortingState sorting, int category_id) {

        setMethodName("FavoriteCategorySearch");

        // An absent "filter" key becomes an empty string rather than null.
        filter = data.containsKey("filter") ? data.getString("filter") : "";

        sortingState = sorting;
        categoryId = category_id;

        JsonObject mrequest = new JsonObject();
        mrequest.addProperty("Deep", data.getString("Deep"));
        mrequest.addProperty("Id", data.getString("Id"));
        mrequest.addProperty("ParentId", data.getString("ParentId"));

        JsonObject mreturn = new JsonObject();
        mreturn.addProperty("FavoriteItem", data.getString("FavoriteItem"));
        mreturn.addProperty("GoodsItem", data.getString("GoodsItem"));

        mrequest.add("Return", mreturn);

        request = new Request(headRequest, mrequest);
        sendRequest(request);
    }
}
