/*
 * Sends a rating of -1, 1 or 0 for a comment identified by a numeric id. down, up and reset each
 * build a JSON body with the id and a rating string and pass it to send. send sets the method
 * name, sends the body asynchronously and routes the answer to process. A server-side failure is
 * posted as a RequestErrorEvent and reported to the listener; a transport failure goes only to the
 * listener, with no checkError call.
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

public class CommentRateRequest extends BaseRequest{
    private CommentRateListener commentRateListener;

    public CommentRateRequest(CommentRateListener listener){
        commentRateListener = listener;
    }

    public void down(int id){
        JsonObject json = new JsonObject();
            json.addProperty("Id",id);
            // The rating goes out as a JSON string such as "-1", while the id is added as a JSON
            // number.
            json.addProperty("Rating", "-1");

        send(json);
    }

    public void up(int id){
        JsonObject json = new JsonObject();
            json.addProperty("Id",id);
            json.addProperty("Rating", "1");

        send(json);
    }

    public void reset(int id){
        JsonObject json = new JsonObject();
            json.addProperty("Id",id);
            json.addProperty("Rating", "0");

        send(json);
    }

    /**
     * Shared path for all three rating methods; whatever JsonObject is passed here becomes the
     * request body as given.
     */
    public final void send(JsonObject data){
        setMethodName("CommentRate");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest,data);
        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
                this::process, error -> {
                    if(commentRateListener!= null)
                        commentRateListener.onCommentRateError(error.getLocalizedMessage());
                }
        );
    }

    public final void process(ZenvanoAnswer answer) {
        // Any result other than NO_ERROR, including PENDING, takes the error branch.
        if (answer.getRequestResult()== ClientError.NO_ERROR) {
            if (commentRateListener != null)
                commentRateListener.onCommentRateComplete();
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (commentRateListener !=null)
                commentRateListener.onCommentRateError(answer.error);
        }
    }

    public interface CommentRateListener{
        void onCommentRateComplete();
        void onCommentRateError(String error);
    }
}
