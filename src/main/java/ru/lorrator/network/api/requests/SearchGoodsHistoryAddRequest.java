/*
 * Records one goods item in the server-side scan history by sending its Id under GoodsItemId as a
 * ScanHistoryAdd call. The add path makes one asynchronous request. A NO_ERROR answer calls
 * onHistoryGoodsAdded. Any other result is posted to the default EventBus as a RequestErrorEvent
 * and reported to onHistoryGoodsAddError. A transport failure is passed to checkError and reported
 * with its localized message. The listener may be null, and each callback checks it.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class SearchGoodsHistoryAddRequest extends BaseRequest{
    private SearchGoodsHistoryAddListener listener;

    public SearchGoodsHistoryAddRequest(SearchGoodsHistoryAddListener listener) {
        this.listener = listener;
    }

    /**
     * item must not be null, since item.Id is read before anything is sent; the Id value itself is
     * sent as is, and a null Id becomes JSON null.
     */
    public void add(GoodsItem item) {
        setMethodName("ScanHistoryAdd");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        JsonObject body = new JsonObject();
        body.addProperty("GoodsItemId", item.Id);
        request = new Request(headRequest, body);

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null) {
                            listener.onHistoryGoodsAdded();
                        }
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onHistoryGoodsAddError(answer.error);
                        }
                    }
                }, e -> {
                    checkError(e);
                    if (listener != null) {
                        listener.onHistoryGoodsAddError(e.getLocalizedMessage());
                    }
                });
    }

    public interface SearchGoodsHistoryAddListener {
        void onHistoryGoodsAdded();
        void onHistoryGoodsAddError(String msg);
    }
}
