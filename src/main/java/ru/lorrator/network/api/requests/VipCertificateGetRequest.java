/*
 * Runs the VipCertificateGet server call asynchronously and reports the decoded CertificateList to
 * a listener. get() sets the method name, builds a Request from the inherited head with no body,
 * serializes it with Gson and hands it to NetworkRequest. Every delivered response goes straight
 * to process(), which either decodes the body or posts a RequestErrorEvent on the default EventBus
 * and forwards the server's error text. Failures pass through checkError before reaching the
 * listener.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.CertificateList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class VipCertificateGetRequest extends BaseRequest {

    /**
     * May be null; each callback checks it before use.
     */
    private VipCertificateGetListener listener;

    public interface VipCertificateGetListener {
        void onVipCertificateGetComplete(CertificateList certificateList);
        void onVipCertificateGetError(String message);
    }

    public VipCertificateGetRequest(VipCertificateGetListener listener) {
        this.listener = listener;
    }

    public void get() {
        setMethodName("VipCertificateGet");

        RestAPI api = RestAPIBuilder.buildRetrofitService();

        // The head alone identifies the call; a null body means no parameters are sent.
        request = new Request(headRequest, null);
        // The method reference sends every delivered response to process(), so the result code is
        // checked there and not in this callback.
        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                error -> {
                    checkError(error);
                    if (listener != null) {
                        listener.onVipCertificateGetError(error.getLocalizedMessage());
                    }
                }
        );

    }


    /**
     * Decodes the body only when the result is NO_ERROR; otherwise the error event is posted
     * before the listener is told, so EventBus subscribers see it first.
     */
    public void process(ZenvanoAnswer response) {
        if (response.getRequestResult() == ClientError.NO_ERROR) {
            CertificateList certificates = response.getBody(CertificateList.class);
            if (listener != null) {
                listener.onVipCertificateGetComplete(certificates);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(response));
            if (listener != null) {
                listener.onVipCertificateGetError(response.error);
            }
        }
    }
}
