/*
 * Adds a goods item to a favourite category on the server and reports only success or failure,
 * with no body parsed. add puts the category id as a number and the goods item id as a string into
 * the JSON body, sends it asynchronously and passes the answer to process. Server-side failures
 * post a RequestErrorEvent and reach the listener with the answer's error text; transport failures
 * run through checkError first.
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

public class FavoriteItemAddRequest extends BaseRequest{
    private FavoriteItemAddListener listener;

    public FavoriteItemAddRequest(FavoriteItemAddListener listener){
        this.listener = listener;
    }

    public void add(int favoritecategoryid, String goodsItemId){
        setMethodName("FavoriteItemAdd");

        JsonObject json = new JsonObject();
            json.addProperty("FavoriteCategoryId", favoritecategoryid);
            json.addProperty("GoodsItemId", goodsItemId);

        RestAPI api = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, json);
        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
            this::process, error -> {
                checkError(error);

                if (listener != null)
                    listener.onFavoriteItemAddError(error.getLocalizedMessage());
            }
        );
    }

    public final void process(ZenvanoAnswer answer){
        // Only NO_ERROR counts as success; any other code, PENDING included, is reported as an
        // error.
        if (answer.getRequestResult() == ClientError.NO_ERROR){
            if (listener !=null)
                listener.onFavoriteItemAddComplete();
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));

            if (listener != null)
                listener.onFavoriteItemAddError(answer.error);
        }

    }

    /**
     * FavoriteItemModifyRequest implements this interface to chain an add into its own result.
     */
    public interface FavoriteItemAddListener{
        void onFavoriteItemAddComplete();
        void onFavoriteItemAddError(String message);
    }
}
