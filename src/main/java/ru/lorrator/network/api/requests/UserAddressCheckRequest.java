/*
 * Sends a map point to the server as a UserAddressCheck call and delivers the UserAddressCheck it
 * answers with. The body holds Latitude, Longitude and a fixed Zones value of 1. The reply is
 * handled inline. A NO_ERROR answer is parsed and passed to onUserAddressCheckComplete. Any other
 * result is posted to the default EventBus as a RequestErrorEvent and passed to
 * onUserAddressCheckError. A transport failure goes through checkError before reaching the same
 * error callback.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.UserAddressCheck;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class UserAddressCheckRequest extends BaseRequest{
    private UserAddressCheckListener listener;

    public UserAddressCheckRequest(UserAddressCheckListener listener) {
        this.listener = listener;
    }

    public void check(double latitude, double longitude) {
        setMethodName("UserAddressCheck");

        JsonObject body = new JsonObject();
        // The coordinates are sent as plain doubles with no range check, so any values given reach
        // the server unchanged.
        body.addProperty("Latitude", latitude);
        body.addProperty("Longitude", longitude);
        body.addProperty("Zones", 1);

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, body);

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null) {
                            // Parsing happens only when a listener is set; with no listener, a
                            // successful answer is dropped unread.
                            UserAddressCheck check = answer.getBody(UserAddressCheck.class);

                            listener.onUserAddressCheckComplete(check);
                        }
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onUserAddressCheckError(answer.error);
                        }
                    }
                }, e -> {
                    checkError(e);
                    if (listener != null) {
                        listener.onUserAddressCheckError(e.getLocalizedMessage());
                    }
                });
    }

    public interface UserAddressCheckListener {
        void onUserAddressCheckComplete(UserAddressCheck check);
        void onUserAddressCheckError(String errorMsg);
    }
}
