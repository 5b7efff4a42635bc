/*
 * Requests the carousel of similar goods for one item id and passes the raw ZenvanoAnswer to the
 * listener on success. Server failures post a RequestErrorEvent and then report answer.error.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class GoodsItemCarouselRequest extends BaseRequest {

    public interface GoodsItemCarouselListener {
        void onGoodsItemCarouselLoaded(ZenvanoAnswer data);

        void onGoodsItemCarouselError(String error);
    }

    private GoodsItemCarouselListener listener;

    public GoodsItemCarouselRequest(GoodsItemCarouselListener listener) {
        this.listener = listener;
    }

    /**
     * Serializes the ItemId body to a JSON string and sends it as a GET under "GoodsItemCarousel".
     */
    public void getGoodItemSimilarGoods(String id) {
        setMethodName("GoodsItemCarousel");
        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

        JsonObject data = new JsonObject();
        data.addProperty("ItemId", id);

        request = new Request(headRequest, data);

        NetworkRequest.performAsyncRequest(
                restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                (answer) -> {
                    // Everything, including the EventBus post, sits inside this null check, so
                    // with no listener a failed answer is not reported at all.
                    if (listener != null) {
                        if (answer.getRequestResult() == ClientError.NO_ERROR) {

                            listener.onGoodsItemCarouselLoaded(answer);

                        } else {
                            EventBus.getDefault().post(new RequestErrorEvent(answer));
                            listener.onGoodsItemCarouselError(answer.error);
                        }
                    }
                },
                (error) -> {
                    if (listener != null) {
                        // Reports getMessage and, unlike several sibling requests, does not run
                        // checkError.
                        listener.onGoodsItemCarouselError(error.getMessage());
                    }
                });
    }
}
