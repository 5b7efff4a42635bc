/*
 * Sends a rating for one goods item and reports the outcome to a listener. ratingAdd puts
 * GoodsItemId and Rating into a JSON body, wraps it with the inherited headRequest and sends it
 * asynchronously. A NO_ERROR answer is passed whole to onRatingAdded. Any other result goes to
 * onRatingAddError with the server's error text. Unlike most requests here, a failed answer is not
 * posted to the EventBus, so only the listener hears of it.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;

public class RatingAddRequest extends BaseRequest{
    private RatingAddListener listener;

    public RatingAddRequest(RatingAddListener listener) {
        this.listener = listener;
    }

    public void ratingAdd(String id, int rating) {

        setMethodName("RatingAdd");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        JsonObject body = new JsonObject();
        body.addProperty("GoodsItemId", id);
        body.addProperty("Rating", rating);
        request = new Request(headRequest, body);

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null) {
                            listener.onRatingAdded(answer);
                        }
                    } else {
                        if (listener != null) {
                            listener.onRatingAddError(answer.error);
                        }
                    }
                }, e -> {
                    // A transport failure goes through the inherited checkError before the
                    // listener sees its localized message.
                    checkError(e);
                    if (listener != null) {
                        listener.onRatingAddError(e.getLocalizedMessage());
                    }
                });
    }

    public interface RatingAddListener {
        void onRatingAdded(ZenvanoAnswer zenvanoAnswer);
        void onRatingAddError(String message);
    }
}
