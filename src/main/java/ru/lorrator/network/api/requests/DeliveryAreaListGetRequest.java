/*
 * Requests the delivery areas inside a latitude and longitude bounding box and returns them as an
 * AreaDeliveryList. get copies the four bounds from a DeliveryAreaList into a JSON body, sends it
 * asynchronously and hands the answer to process. process parses the body on NO_ERROR; on any
 * other result it posts a RequestErrorEvent and reports the error text. Transport failures run
 * through checkError before reaching the listener.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.AreaDeliveryList;
import ru.lorrator.entity.pojo.request.DeliveryAreaList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class DeliveryAreaListGetRequest extends BaseRequest{
    private DeliveryAreaListGetListener listener;

    public DeliveryAreaListGetRequest(DeliveryAreaListGetListener callbackListener){
        listener = callbackListener;
    }

    /**
     * area must not be null, since its four getters are called while building the body.
     */
    public void get(DeliveryAreaList area){
        setMethodName("DeliveryAreaListGet");

        RestAPI api = RestAPIBuilder.buildRetrofitService();

        // These keys start with a lowercase letter, unlike the capitalised keys in the other
        // request bodies. The bounds are sent as given, with no check that each minimum is below
        // its maximum.
        JsonObject body = new JsonObject();
            body.addProperty("minLatitude",area.getMinLat());
            body.addProperty("maxLatitude",area.getMaxLat());
            body.addProperty("minLongitude",area.getMinLon());
            body.addProperty("maxLongitude",area.getMaxLon());

        request = new Request(headRequest, body);
        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
            this::process, error -> {
                checkError(error);
                if (listener != null)
                    listener.onAreaListError(error.getLocalizedMessage());
            }
        );
    }

    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult()== ClientError.NO_ERROR) {
            // The body is parsed only on NO_ERROR; PENDING and all other codes take the error
            // branch.
            AreaDeliveryList areaDeliveryList = answer.getBody(AreaDeliveryList.class);

            if (listener !=null)
                listener.onAreaListGet(areaDeliveryList);
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));

            if (listener !=null)
                listener.onAreaListError(answer.error);
        }
    }

    public interface DeliveryAreaListGetListener{
        void onAreaListGet(AreaDeliveryList areaDeliveryList);
        void onAreaListError(String error );
    }
}
