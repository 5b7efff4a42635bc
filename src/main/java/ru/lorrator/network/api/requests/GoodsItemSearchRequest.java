/*
 * Runs a GoodsItemSearch from a GoodsItemSearch builder object and delivers a GoodsItemList with
 * its filter data set up. Empty results are also reported through monitoring along with the search
 * JSON that produced them.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.JsonObject;

import java.util.ArrayList;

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

public class GoodsItemSearchRequest extends BaseRequest
{
    /**
     * Starts at 0 and nothing in this class changes it, so listeners always receive 0.
     */
    private int request_id;
    private GoodsItemSearchListener listener;

    public interface GoodsItemSearchListener {
        void onGoodsItemLoaded(GoodsItemList data, int request_id);

        /**
         * The default does nothing, so listeners that ignore errors need only implement
         * onGoodsItemLoaded.
         */
        default void onGoodsItemSearchError(String error)
        {
        }
    }

    public GoodsItemSearchRequest(GoodsItemSearchListener listener) {
        this.listener = listener;
        request_id = 0;
    }

    public void get(GoodsItemSearch data) {
        setMethodName("GoodsItemSearch");

        // Changes the caller's GoodsItemSearch object itself, so the preorder flag stays set if
        // the caller reuses that object.
        data.setIncludePreorder("1");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        // The same JsonObject is sent and also given to process, so monitoring sees exactly what
        // was searched.
        JsonObject requestData = data.getJsonObject();

        request = new Request(headRequest, requestData);

        NetworkRequest.performAsyncRequest(
                restAPI.post(AppUtils.getMobileSegment(), methodName, request),
                (completionHandler) -> process(completionHandler, requestData),
                (error) -> {
                    checkError(error);

                    if (listener != null) {
                        // Falls back to "unknown error" because getLocalizedMessage can return
                        // null.
                        String err = (error.getLocalizedMessage() != null) ? error.getLocalizedMessage() : "unknown error";
                        listener.onGoodsItemSearchError(err);
                    }
                });
    }

    public final void process(ZenvanoAnswer response, JsonObject searchRequest) {
        if (response.getRequestResult() == ClientError.NO_ERROR) {

            GoodsItemList data = response.getBody(GoodsItemList.class);
            // initFilter runs before the emptiness check and before the listener sees the data.
            data.initFilter();

            ArrayList<GoodsItem> items = data.GoodsItemList;
            // Both a null list and an empty list count as an empty search.
            if (items == null || items.isEmpty())
                monitoring.emptySearch(searchRequest);

            if (listener != null)
                listener.onGoodsItemLoaded(data, request_id);
        } else {
            // Server failures reach only the listener; no RequestErrorEvent is posted here.
            if (listener != null)
                listener.onGoodsItemSearchError(response.error);
        }
    }
}
