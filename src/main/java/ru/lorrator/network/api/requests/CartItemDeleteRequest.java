/*
 * Removes one item from the cart via CartItemDelete and returns the updated CartList. delete
 * builds a CartItemDelete body from the item id and a new ModifyCartItemReturn, then sends it.
 * Server answers go to process; transport failures go through checkError before the listener's
 * error callback. CartItemModifyRequest delegates here when an item's count is zero.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.request.CartItemDelete;
import ru.lorrator.entity.pojo.request.ModifyCartItemReturn;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

@Deprecated
public class CartItemDeleteRequest extends BaseRequest {

    private CartItemDeleteListener listener;

    public CartItemDeleteRequest(CartItemDeleteListener listener) {
        this.listener = listener;
    }

    public void delete(String id, String source) {

        setMethodName("CartItemDelete");

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        CartItemDelete info = new CartItemDelete(id, new ModifyCartItemReturn());

        request = new Request(headRequest, info);

        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> process(answer, source),
                throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartItemDeleteError(throwable.getLocalizedMessage());
                });
    }

    /**
     * Public, so an answer obtained elsewhere can be fed in directly. Only NO_ERROR parses a cart;
     * every other result posts a RequestErrorEvent and forwards answer.error.
     */
    public final void process(ZenvanoAnswer answer, String source) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {

            CartList cart = answer.getBody(CartList.class);
            if (listener != null) {
                listener.onCartItemDeleted(cart);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null)
                listener.onCartItemDeleteError(answer.error);
        }
    }

    public interface CartItemDeleteListener {
        void onCartItemDeleted(CartList cart);
        void onCartItemDeleteError(String error);
    }
}
