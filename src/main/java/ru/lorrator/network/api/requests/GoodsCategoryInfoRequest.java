/*
 * Loads a category's siblings in two requests. get asks GoodsCategorySearch for one category by
 * Id, and process keeps the first match in currentCategory. getParentCategories then queries by
 * that category's ParentId, and processParentCategories hands the resulting list to the listener.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

public class GoodsCategoryInfoRequest extends BaseRequest {

    public interface GoodsCategoryInfoListener {
        void onGoodsCategoryInfoLoaded(GoodsCategoryList data);

        void onGoodsCategoryInfoError(String error);
    }

    private GoodsCategoryInfoListener listener;
    /**
     * Set by process from the first result of get; getParentCategories reads its ParentId.
     */
    public GoodsCategoryList.GoodsCategory currentCategory;

    public GoodsCategoryInfoRequest(GoodsCategoryInfoListener listener) {
        this.listener = listener;
    }

    public void get(int categoryId) {

        setMethodName("GoodsCategorySearch");

        JsonObject data = new JsonObject();
        data.addProperty("Id", categoryId);

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, data);

        NetworkRequest.performAsyncRequest(
                restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                (error) -> {
                    // Only the first request's network failure runs checkError.
                    checkError(error);
                    if (listener != null) {
                        listener.onGoodsCategoryInfoError(error.getLocalizedMessage());
                    }
                });
    }

    /**
     * Must run only after process has set currentCategory, since it dereferences
     * currentCategory.ParentId.
     */
    public final void getParentCategories() {
        setMethodName("GoodsCategorySearch");

        JsonObject data = new JsonObject();
        data.addProperty("ParentId", currentCategory.ParentId);

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        // Uses a local Request, so the inherited request field still holds the Id query from get.
        Request request = new Request(headRequest, data);

        NetworkRequest.performAsyncRequest(
                restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::processParentCategories,
                (error) -> {
                    if (listener != null) {
                        listener.onGoodsCategoryInfoError(error.getLocalizedMessage());
                    }
                });
    }

    /**
     * If the answer has no categories, no second request is sent and neither listener callback
     * fires.
     */
    public final void process(ZenvanoAnswer response) {

        if (response.getRequestResult() == ClientError.NO_ERROR) {
            GoodsCategoryList categoryList = response.getBody(GoodsCategoryList.class);

            if (!categoryList.GoodsCategoryList.isEmpty()) {
                currentCategory = categoryList.GoodsCategoryList.get(0);
                getParentCategories();
            }

        } else {
            EventBus.getDefault().post(new RequestErrorEvent(response));

            if (listener != null)
                listener.onGoodsCategoryInfoError(response.error);
        }
    }

    /**
     * Delivers the parent-level list as the server returned it; a server failure posts a
     * RequestErrorEvent before the error callback.
     */
    public final void processParentCategories(ZenvanoAnswer response) {
        if (response.getRequestResult() == ClientError.NO_ERROR) {
            if (listener != null) {
                GoodsCategoryList categoryList = response.getBody(GoodsCategoryList.class);
                if (listener != null)
                    listener.onGoodsCategoryInfoLoaded(categoryList);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(response));

            if (listener != null)
                listener.onGoodsCategoryInfoError(response.error);
        }
    }
}
