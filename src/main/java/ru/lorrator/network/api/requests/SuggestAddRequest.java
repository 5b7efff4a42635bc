/*
 * Sends a suggestion, built from a Bundle of string values, as a SuggestAdd call and tells a
 * listener whether it was accepted. add copies every key of the Bundle into a flat JSON body,
 * sends it asynchronously and routes the reply to process. On NO_ERROR, process calls
 * onSuggestAdded. Otherwise it posts a RequestErrorEvent and calls onSuggestAddError.
 */
package ru.lorrator.network.api.requests;

import android.os.Bundle;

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

public class SuggestAddRequest extends BaseRequest{
    private SuggestAddListener listener;

    public SuggestAddRequest(SuggestAddListener listener) {
        this.listener = listener;
    }

    public void add(Bundle map) {
        setMethodName("SuggestAdd");

        JsonObject body = new JsonObject();
        // Each value is read with getString, so a key holding a non-string value yields null and
        // is written as JSON null; an empty Bundle sends an empty body.
        for (String string: map.keySet()) {
            String value = map.getString(string);

            body.addProperty(string, value);
        }

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

        request = new Request(headRequest, body);

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process, e -> {
                    this.checkError(e);
                    if (listener != null) {
                        listener.onSuggestAddError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Carries no payload to the listener; success only means the answer's result was NO_ERROR.
     */
    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {

            if (listener != null) {
                listener.onSuggestAdded();
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onSuggestAddError(answer.error);
            }
        }
    }

    public interface SuggestAddListener {
        void onSuggestAdded();
        void onSuggestAddError(String errorMsg);
    }
}
