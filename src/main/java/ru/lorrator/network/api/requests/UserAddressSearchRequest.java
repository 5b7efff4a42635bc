/*
 * Runs the UserAddressSearch server call asynchronously and hands the decoded UserAddressList to a
 * listener. get() sets the method name and wraps the inherited head and a small JSON body in a
 * Request. It serializes the Request with Gson and passes it to NetworkRequest.performAsyncRequest
 * with one callback for delivered responses and one for failures. A NO_ERROR response goes on to
 * process(). Any other result is posted as a RequestErrorEvent on the default EventBus and also
 * reported to the listener.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.UserAddressList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

@Deprecated
public class UserAddressSearchRequest extends BaseRequest {

    /**
     * Set once in the constructor and may be null; every callback checks it first, so a null
     * listener just drops results.
     */
    private UserAddressSearchListener listener;

    public interface UserAddressSearchListener {
        void onUserAddressSearchLoaded(UserAddressList userAddressList);
        void onUserAddressSearchError(String message);
    }

    public UserAddressSearchRequest(UserAddressSearchListener listener) {
        this.listener = listener;
    }

    public void get() {
        // Must run before api.get below, which reads methodName.
        setMethodName("UserAddressSearch");

        RestAPI api = RestAPIBuilder.buildRetrofitService();
        JsonObject body = new JsonObject();
        body.addProperty("Offset", "");
        body.addProperty("Count", "");

        request = new Request(headRequest, body);
        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                response -> {
                    if (response.getRequestResult() == ClientError.NO_ERROR) {
                        process(response);
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(response));
                        if (listener != null) {
                            listener.onUserAddressSearchError(response.error);
                        }
                    }
                },
                error -> {
                    // Failures pass through the inherited checkError before the listener is told.
                    checkError(error);
                    if (listener != null) {
                        // The failure object may be null here, in which case the listener gets a
                        // fixed message instead of the exception's text.
                        listener.onUserAddressSearchError(error != null ? error.getLocalizedMessage() : "Ошибка выполнения запроса");
                    }
                }
        );

    }

    /**
     * Checks the result code again, so it also works when called directly with a failed response;
     * being final, subclasses cannot change how the body is decoded.
     */
    public final void process(ZenvanoAnswer response) {
        if (response.getRequestResult() == ClientError.NO_ERROR) {
            UserAddressList addresses = response.getBody(UserAddressList.class);
            if (listener != null) {
                listener.onUserAddressSearchLoaded(addresses);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(response));
            if (listener != null) {
                listener.onUserAddressSearchError(response.error);
            }
        }
    }
}
