/*
 * Sends a push token and its type to the server and, once the server accepts it, stores the token
 * in SettingsManager. save builds a JSON body with Type and Token. If the token is null or empty
 * it returns before any request is made, so no callback fires. On a reply the listener first gets
 * onCheckSession with the raw answer, whatever its result. It then gets either onPushTokenSaved,
 * after the token is stored, or onPushTokenSaveError with the server's error text. The no-argument
 * constructor leaves the listener null, so the token is still sent and stored on success but
 * nobody is told.
 */
package ru.lorrator.network.api.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.settings.SettingsManager;

public class PushTokenSaveRequest extends BaseRequest{
    private PushTokenSaveListener listener;

    private static final String TOKEN = "Token";
    private static final String TYPE = "Type";

    public PushTokenSaveRequest() {
    }

    public PushTokenSaveRequest(PushTokenSaveListener listener) {
        this.listener = listener;
    }

    public void save(String token, int type) {
        setMethodName("PushTokenSave");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        JsonObject body = new JsonObject();
        body.addProperty(TYPE, type);
        body.addProperty(TOKEN, token);

        // TextUtils.isEmpty is true for both null and "", so either kind of token is dropped
        // silently.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        request = new Request(headRequest, body);

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (listener != null) {
                        listener.onCheckSession(answer);
                    }
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        SettingsManager.getInstance().setString("firebase_push_token", token);
                        if (listener != null) {
                            listener.onPushTokenSaved();
                        }
                    } else {
                        if (listener != null) {
                            listener.onPushTokenSaveError(answer.error);
                        }
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onPushTokenSaveError(e.getLocalizedMessage());
                    }
                });
    }

    public interface PushTokenSaveListener {
        void onPushTokenSaved();
        void onCheckSession(ZenvanoAnswer answer);
        default void onPushTokenSaveError(String errorMsg) {
        }
    }
}
