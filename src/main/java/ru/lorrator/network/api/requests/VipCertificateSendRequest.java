/*
 * Runs the VipCertificateSend server call and tells a listener whether it succeeded. send() sets
 * the method name and puts its three string arguments into a JsonObject body. It wraps the body
 * with the inherited head in a Request, serializes that with Gson and runs it asynchronously
 * through NetworkRequest. Delivered responses go to process(). Failures go through checkError to
 * the listener.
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

public class VipCertificateSendRequest extends BaseRequest {

    /**
     * May be null; each callback checks it before use.
     */
    private VipCertificateSendListener listener;

    public interface VipCertificateSendListener {
        void onVipCertificateSendComplete();
        void onVipCertificateSendError(String message);
    }

    public VipCertificateSendRequest(VipCertificateSendListener listener) {
        this.listener = listener;
    }


    public void send(String promoactionVipBannerId, String certificateId, String email) {
        // Must come before api.get below, which reads methodName.
        setMethodName("VipCertificateSend");

        // Each of the three arguments becomes one string property of the body, under the keys
        // written below.
        JsonObject body = new JsonObject();
        body.addProperty("CertificateId", promoactionVipBannerId);
        body.addProperty("PromoactionId", certificateId);
        body.addProperty("Email", email);

        // A Retrofit service is built anew for each send.
        RestAPI api = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, body);
        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                error -> {
                    checkError(error);
                    if (listener != null) {
                        listener.onVipCertificateSendError(error.getLocalizedMessage());
                    }
                }
        );

    }


    /**
     * Success carries no data; only the result code is inspected. On any other result the
     * RequestErrorEvent is posted before the listener hears of it.
     */
    public void process(ZenvanoAnswer response) {
        if (response.getRequestResult() == ClientError.NO_ERROR) {
            if (listener != null) {
                listener.onVipCertificateSendComplete();
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(response));
            if (listener != null) {
                listener.onVipCertificateSendError(response.error);
            }
        }
    }
}
