/*
 * Sends the adminMessageSearch call with an empty body and hands the parsed AdminMessageList to a
 * listener. get builds the header and the request, then sends them asynchronously. A NO_ERROR
 * answer goes to process. Any other answer posts a RequestErrorEvent and passes the answer's error
 * text to the listener. A transport failure goes through the inherited checkError before the
 * listener hears of it. The listener may be null, in which case only bus events and monitoring
 * record the outcome.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.AdminMessageList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class AdminMessageSearchRequest extends BaseRequest {

    private AdminMessageSearchListener listener;
    public AdminMessageSearchRequest(AdminMessageSearchListener listener) {
        this.listener = listener;
    }


    public void get() {
        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();
        setMethodName("adminMessageSearch");
        // An empty Object serializes to {} as the request body. setMethodName must run first,
        // because the Request captures the header built there.
        request = new Request(headRequest, new Object());
        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR)
                        process(answer);
                    else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null)
                            listener.onAdminMessageSearchError(answer.error);
                    }
                }, throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onAdminMessageSearchError(throwable.getLocalizedMessage());
                });
    }

    public final void process(ZenvanoAnswer answer) {
        // PENDING also counts as success here, but get only forwards NO_ERROR answers to this
        // method. A direct caller passing a PENDING answer gets its body parsed as an
        // AdminMessageList.
        if (answer.getRequestResult() == ClientError.NO_ERROR || answer.getRequestResult() == ClientError.PENDING) {
            AdminMessageList adminMessageList = answer.getBody(AdminMessageList.class);
            if (listener != null)
                listener.onAdminMessageListLoaded(adminMessageList);
        }
        else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null)
                listener.onAdminMessageSearchError(answer.error);
        }
    }

    public interface AdminMessageSearchListener {
        void onAdminMessageListLoaded(AdminMessageList adminMessages);
        void onAdminMessageSearchError(String error);
    }
}
