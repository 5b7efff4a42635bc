/*
 * Sets an item's cart quantity and picks the server call by that count. A count of zero goes to a
 * new CartItemDeleteRequest, whose callbacks are relayed to this listener, so callers get
 * onCartItemModified in both cases. Any other count sends CartItemModify with the id, count and
 * chips. process parses the updated CartList on NO_ERROR and otherwise posts a RequestErrorEvent.
 * goodsId and source are stored as fields and overwritten on each modify call.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.entity.pojo.request.CartItemModify;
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
public class CartItemModifyRequest extends BaseRequest {

    private CartItemModifyListener listener;
    private String goodsId;
    private String source;

    public CartItemModifyRequest(CartItemModifyListener listener) {
        this.listener = listener;
    }

    public void modify(GoodsItem item) {
        // Passes an empty source string.
        modify(item, "");
    }

    public void modify(GoodsItem item, String source) {
        goodsId = item.Id;
        this.source = source;

        // Only exactly zero routes to deletion. A negative count takes the modify branch and is
        // sent as it is.
        if (item.InCartCount == 0) {
            // The delete request is a separate object with its own header and request fields. Its
            // transport failures are logged by its own checkError under CartItemDelete, not under
            // this instance's method name.
            new CartItemDeleteRequest(new CartItemDeleteRequest.CartItemDeleteListener() {
                @Override
                public void onCartItemDeleted(CartList cart) {
                    if (listener != null)
                        listener.onCartItemModified(cart);
                }

                @Override
                public void onCartItemDeleteError(String error) {
                    if (listener != null)
                        listener.onCartItemModifyError(error);
                }
            }).delete(goodsId, this.source);
        } else {

            setMethodName("CartItemModify");
            request = new Request(headRequest, new CartItemModify(item.Id, item.InCartCount, item.chips,
                    new ModifyCartItemReturn()));

            sendRequest(request);
        }
    }

    public final void sendRequest(Request request) {
        // Sets methodName for checkError even when sendRequest is called directly. The Request
        // argument keeps whatever header it was built with.
        setMethodName("CartItemModify");

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> process(answer),
                throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartItemModifyError(throwable.getLocalizedMessage());
                });
    }

    public final void process(ZenvanoAnswer answer) {

        if (answer.getRequestResult() == ClientError.NO_ERROR) {

            CartList cart = answer.getBody(CartList.class);
            if (listener != null) {
                listener.onCartItemModified(cart);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null)
                listener.onCartItemModifyError(answer.error);
        }
    }

    public interface CartItemModifyListener {
        void onCartItemModified(CartList cart);

        default void onCartItemModifyError(String error) {
        }
    }
}
