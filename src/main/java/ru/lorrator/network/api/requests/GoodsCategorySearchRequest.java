/*
 * Loads a category list, by default or for one category id, and splits the requested category out
 * of the result. search stores the id in CategoryId and serializes a GoodsCategory body. process
 * reads that same field when the answer arrives, so a second search on one object before the first
 * answer returns changes which category process pulls out.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.GoodsCategoryList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class GoodsCategorySearchRequest extends BaseRequest {

    public interface GoodsCategorySearchListener {
        void onGoodsCategoryLoaded(GoodsCategoryList data);

        void onCheckSession(ZenvanoAnswer answer);
        void onGoodsCategorySearchError(String error);
    }

    private GoodsCategorySearchListener listener;
    /**
     * -1 means no specific category; any other value is sent as Id and later matched against the
     * returned categories.
     */
    private int CategoryId;

    /**
     * Request body turned into JSON by Gson, so its field names become the JSON keys.
     */
    public class GoodsCategory {
        public String Deep;
        public String Id;
        public Return Return;
        public String ParentId;
        public int CatalogueTypeId;

        /**
         * Sends Deep and Id as strings with all three Return flags false; ParentId stays null and
         * CatalogueTypeId stays 0.
         */
        public GoodsCategory(String deep, String id) {
            Deep = deep;
            Id = id;
            Return = new Return(false, false, false);
        }


        /**
         * Leaves Deep, Id and ParentId null. The default Gson omits null fields, so the body
         * carries only Return and CatalogueTypeId.
         */
        public GoodsCategory() {
            Return = new Return(false, false, false);
        }

        public class Return {
            public boolean Youknow;
            public boolean Havetime;
            public boolean Redirects;

            public Return(boolean youknow,
                          boolean havetime,
                          boolean redirects) {
                Youknow = youknow;
                Havetime = havetime;
                Redirects = redirects;
            }
        }
    }

    public GoodsCategorySearchRequest(GoodsCategorySearchListener listener) {
        this.listener = listener;
    }

    /**
     * Uses 0, not -1, so the request is sent with Deep "3" and Id "0".
     */
    public void search() {
        search(0);
    }

    public void search(int currentCategoryId) {
        setMethodName("GoodsCategorySearch");
        CategoryId = currentCategoryId;
        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        // For example, search(-1) sends the empty-body form, while search(5) sends Deep "3" and Id
        // "5".
        if (CategoryId == -1)
            request = new Request(headRequest, new GoodsCategory());
        else
            request = new Request(headRequest, new GoodsCategory("3", String.valueOf(CategoryId)));
        NetworkRequest.performAsyncRequest(
                restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                (error) -> {
                    if (listener != null) {
                        listener.onGoodsCategorySearchError(error.getLocalizedMessage());
                    }
                });
    }

    public void process(ZenvanoAnswer response) {
        // Runs for every answer, failed ones included, before the result is checked.
        listener.onCheckSession(response);
        if (response.getRequestResult() == ClientError.NO_ERROR) {
            GoodsCategoryList data = response.getBody(GoodsCategoryList.class);

            // For search(5) returning categories 5, 12 and 13, category 5 ends up cloned in
            // data.parent and the list keeps 12 and 13.
            if (CategoryId != -1)
                for (Iterator<GoodsCategoryList.GoodsCategory> iterator = data.GoodsCategoryList.iterator(); iterator.hasNext(); ) {
                    GoodsCategoryList.GoodsCategory categoryList = iterator.next();
                    if (categoryList.Id == CategoryId) {
                        //чтобы не возникла путаница с помощью клонирования избавляемся от списка парентов
                        data.parent = categoryList.deepClone();
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the loop is still walking the list.
                        iterator.remove();
                    }
                }

            if (listener != null)
                listener.onGoodsCategoryLoaded(data);
        } else {
            // Only server-reported failures post a RequestErrorEvent; network failures go to the
            // listener alone.
            EventBus.getDefault().post(new RequestErrorEvent(response));

            if (listener != null)
                listener.onGoodsCategorySearchError(response.error);
        }
    }
}
