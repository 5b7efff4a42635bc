/*
 * Renames a cart template on the server by sending its id and new name, then reports the outcome
 * through a two-method listener. rename sets the method name, wraps the JSON body with the
 * inherited headRequest into the inherited request field, serialises it with Gson and hands it to
 * an asynchronous call. The answer lambda separates server-reported results from success, while
 * the error lambda handles transport failures. When the listener is null, results are dropped
 * after any error handling.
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
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class CartTemplateRenameRequest extends BaseRequest {
    /**
     * Callback for the outcome; it may be null, and every call site checks it before use.
     */
    private CartTemplateRenameListener listener;

    public CartTemplateRenameRequest(CartTemplateRenameListener callback){
        listener = callback;
    }



    public void rename(String id, String newName){
        setMethodName("CartTemplateModify");

        JsonObject json = new JsonObject();
            json.addProperty("Id",id);
            json.addProperty("Name",newName);

        RestAPI api = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, json);
        // Transport failures arrive in the error lambda. They go through checkError first and
        // reach the listener as the exception's localized message; no EventBus event is posted for
        // them.
        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
                answer -> {
                    // Only NO_ERROR counts as success. A server-side failure is posted as a
                    // RequestErrorEvent on the default EventBus and goes to the error callback.
                    if (answer.getRequestResult() == ClientError.NO_ERROR){
                        if (listener!=null)
                            listener.onCartTemplateRenamed();
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener!=null)
                            listener.onCartTemplateRenameError(answer.error);
                    }
                }, error -> {
                    checkError(error);

                    if (listener!=null)
                        listener.onCartTemplateRenameError(error.getLocalizedMessage());
                }
        );
    }


    /**
     * Each branch of rename calls exactly one of these two methods when a listener is set.
     */
    public interface CartTemplateRenameListener{
        void onCartTemplateRenamed();
        void onCartTemplateRenameError(String message);
    }
}
