/*
 * Loads the comments for one goods item and hands them to a listener. get sends a body holding
 * only the goods item id asynchronously, and process reads the answer. NO_ERROR yields a parsed
 * CommentList; any other result posts a RequestErrorEvent on the default EventBus and reports the
 * answer's error text. Transport failures go through checkError first and then reach the listener
 * as the exception's localized message.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.CommentList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class CommentSearchRequest extends BaseRequest{
    /**
     * It may be null, in which case results are dropped after the EventBus post or checkError.
     */
    private CommentSearchListener commentSearchListener;

    public CommentSearchRequest(CommentSearchListener callback){
        commentSearchListener = callback;
    }

    public void get(String goodsItemId){
        setMethodName("CommentSearch");

        JsonObject json = new JsonObject();
            json.addProperty("GoodsItemId", goodsItemId);

        RestAPI api = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, json);

        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
                this::process, error -> {
                    checkError(error);
                    if (commentSearchListener!= null)
                        commentSearchListener.onCommentSearchError(error.getLocalizedMessage());
                }
        );

    }

    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult()== ClientError.NO_ERROR) {
            // Only the exact NO_ERROR result is parsed; other codes such as PENDING fall into the
            // error branch.
            CommentList commentList = answer.getBody(CommentList.class);

            if (commentSearchListener != null)
                commentSearchListener.onCommentSearchComplete(commentList);
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (commentSearchListener != null)
                commentSearchListener.onCommentSearchError(answer.error);
        }
    }

    public interface CommentSearchListener{
        void onCommentSearchComplete(CommentList commentList);
        void onCommentSearchError(String error);
    }
}
