/*
 * Sends a free-text query to GoodsItemMultiSearch and hands the parsed MultisearchGoodsList to the
 * listener. Failures only reach the listener; no RequestErrorEvent is posted here.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.JsonObject;

import ru.lorrator.entity.pojo.MultisearchGoodsList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;

public class GoodsItemMultiSearchRequest extends BaseRequest {

    public interface GoodsItemMultiSearchListener
    {
        void onGoodsItemMultiSearchLoaded(MultisearchGoodsList data);
        void onGoodsItemMultiSearchError(String error);
    }

    private GoodsItemMultiSearchListener listener;

    public GoodsItemMultiSearchRequest(GoodsItemMultiSearchListener listener)
    {
        this.listener = listener;
    }

    public void get(String query)
    {
        setMethodName("GoodsItemMultiSearch");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

        JsonObject data = new JsonObject();
        data.addProperty("Query", query);

        request = new Request(headRequest, data);

        // Uses the post method with the Request object itself, not a GET carrying a JSON string.
        NetworkRequest.performAsyncRequest(
                restAPI.post(AppUtils.getMobileSegment(), methodName, request),
                this::process,
                (error) -> {
                    // checkError runs before the listener hears about the network failure.
                    checkError(error);

                    if(listener != null)
                        listener.onGoodsItemMultiSearchError(error.getLocalizedMessage());
                });
    }

    /**
     * On success, parses the body as MultisearchGoodsList; a server error passes answer.error
     * straight to the listener.
     */
    public final void process(ZenvanoAnswer response) {

        if (response.getRequestResult() == ClientError.NO_ERROR) {

            MultisearchGoodsList data = response.getBody(MultisearchGoodsList.class);

            if(listener != null)
                listener.onGoodsItemMultiSearchLoaded(data);

        } else {
            if(listener != null)
                listener.onGoodsItemMultiSearchError(response.error);
        }
    }
}
