/*
 * Looks up one promo action by id and hands the result to a listener. get builds a
 * PromoactionSearch body, wraps it with the inherited headRequest, serializes it with Gson and
 * sends it asynchronously through RestAPI.get, with process as the success callback. process turns
 * a NO_ERROR answer into a PromoactionList for onPromoActionHeaderDetailComplete. Any other result
 * is posted to the default EventBus as a RequestErrorEvent and then passed to the error callback
 * with the server's error text. A transport failure goes through the inherited checkError and is
 * then reported with its localized message.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.PromoactionList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.body.request.PromoactionSearch;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class PromoActionHeaderDetailRequest extends BaseRequest{
    private PromoActionHeaderDetailListener listener;

    public PromoActionHeaderDetailRequest(PromoActionHeaderDetailListener listener) {
        this.listener = listener;
    }

    public void get(String promoactionId) {

        setMethodName("PromoactionSearch");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();
        // The four true flags are passed to PromoactionSearch by position, so their meaning and
        // order are set by that constructor; the id is sent unchanged, even when null.
        PromoactionSearch promoactionSearch = new PromoactionSearch(promoactionId, true, true, true, true);
        request = new Request(headRequest, promoactionSearch);

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process, e -> {
                    checkError(e);
                    if (listener != null) {
                        listener.onPromoActionHeaderDetailError(e.getLocalizedMessage());
                    }
                });
    }

    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {

            PromoactionList promoactionList = answer.getBody(PromoactionList.class);

            if (listener != null) {
                listener.onPromoActionHeaderDetailComplete(promoactionList);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onPromoActionHeaderDetailError(answer.error);
            }
        }
    }


    public interface PromoActionHeaderDetailListener {
        void onPromoActionHeaderDetailComplete(PromoactionList promoactionList);
        void onPromoActionHeaderDetailError(String errorMsg);
    }
}
