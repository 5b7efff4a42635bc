/*
 * Removes a goods item from favourites on the server and reports only success or failure. delete
 * sends a numeric Id and the goods item id asynchronously, and process turns the answer into a
 * completion or error callback. Server-side failures post a RequestErrorEvent on the default
 * EventBus before the listener hears of them; transport failures run through checkError first. No
 * body from the answer is read.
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

public class FavoriteItemDeleteRequest extends BaseRequest{
    private FavoriteItemDeleteListener listener;

    public FavoriteItemDeleteRequest(FavoriteItemDeleteListener listener){
        this.listener = listener;
    }

    /**
     * FavoriteItemModifyRequest passes the item's current FavoriteCategoryId as id, so the value
     * is a category id there.
     */
    public void delete(int id, String goodsItemId){
        setMethodName("FavoriteItemDelete");
        JsonObject json = new JsonObject();
            json.addProperty("Id", id);
            json.addProperty("GoodsItemId", goodsItemId);

        RestAPI api = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, json);
        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
                this::process, error -> {
                    checkError(error);
                    if (listener!= null)
                        listener.onFavoriteItemDeleteError(error.getLocalizedMessage());
                }
        );
    }

    public final void process(ZenvanoAnswer answer) {
        // Only NO_ERROR counts as success; any other code is posted and reported as an error.
        if (answer.getRequestResult() == ClientError.NO_ERROR){
            if (listener!=null)
                listener.onFavoriteItemDeleteComplete();
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null)
                listener.onFavoriteItemDeleteError(answer.error);
        }
    }

    /**
     * FavoriteItemModifyRequest implements this interface to learn when a delete has finished.
     */
    public interface FavoriteItemDeleteListener{
        void onFavoriteItemDeleteComplete();
        void onFavoriteItemDeleteError(String message);
    }
}
