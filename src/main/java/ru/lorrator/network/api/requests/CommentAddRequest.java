/*
 * Posts a new comment text for a goods item and returns the server's resulting comment list to a
 * listener. rate builds a JSON body with the item id and text, sends it asynchronously and routes
 * the answer to process. Transport errors go to checkError and then to the listener. A server-side
 * failure is wrapped in an Exception carrying the answer's error text and passed to checkError; no
 * EventBus event is posted for it.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ru.lorrator.entity.pojo.CommentList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;

public class CommentAddRequest extends BaseRequest{
    private CommentAddListener commentAddListener;

    public CommentAddRequest(CommentAddListener callback){
        commentAddListener = callback;

    }

    public void rate(String itemId, String text){
        setMethodName("CommentAdd");
        JsonObject json= new JsonObject();
            json.addProperty("GoodsItemId", itemId);
            json.addProperty("Text", text);

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest,json);
        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
                this::process, error -> {
                    checkError(error);
                    if(commentAddListener!= null)
                        commentAddListener.onCommentAddError(error.getLocalizedMessage());
                });
    }

    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult()== ClientError.NO_ERROR){
            // Only the exact NO_ERROR result is parsed; on success the body becomes a CommentList
            // and is the listener's result.
            CommentList list = answer.getBody(CommentList.class);

            if (commentAddListener != null)
                commentAddListener.onCommentAdded(list);
        } else {
            // The answer's error text becomes the exception message, and the same text is then
            // passed to the listener.
            checkError(new Exception(answer.error));

            if (commentAddListener !=null)
                commentAddListener.onCommentAddError(answer.error);
        }
    }


    public interface CommentAddListener{
        void onCommentAdded(CommentList list);
        void onCommentAddError(String error);
    }
}
