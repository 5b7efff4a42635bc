/*
 * Looks up one order by id and returns its order list, with the goods set to that order's
 * quantities and prices. get wraps an OrderLookup body with headRequest and sends it. On a
 * NO_ERROR answer, process parses an OrderList and copies each order item's Quantity and Price
 * onto the goods with the same Id. It then passes the list to onOrderLookupLoaded. Any other
 * answer posts RequestErrorEvent and calls onOrderLookupError. A thrown failure goes through
 * checkError before the listener is told.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.entity.pojo.Order;
import ru.lorrator.entity.pojo.OrderList;
import ru.lorrator.entity.pojo.request.OrderLookup;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

@Deprecated
public class OrderLookupRequest extends BaseRequest {

    private OrderLookupListener listener;

    public OrderLookupRequest(OrderLookupListener listener) {
        this.listener = listener;
    }

    public void get(String id) {
        setMethodName("OrderLookup");

        RestAPI service = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, new OrderLookup(id));
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        // Only NO_ERROR answers reach process from here, so process does not check
                        // the result code again.
                        process(answer);
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onOrderLookupError(answer.error);
                        }
                    }
                }, throwable -> {
                    checkError(throwable);

                    if (listener != null) {
                        listener.onOrderLookupError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface OrderLookupListener {

        void onOrderLookupLoaded(OrderList orderList);

        /**
         * The default does nothing, so implementers can handle only the loaded callback and
         * silently drop errors.
         */
        default void onOrderLookupError(String error) {}
    }

    /**
     * Copies quantity and price from the first order of the answer's OrderList onto the returned
     * goods that have the same Id. The listener is called only when that list is non-empty.
     */
    public void process(ZenvanoAnswer answer) {
        OrderList orderList = answer.getBody(OrderList.class);

        if (!orderList.OrderList.isEmpty()) {
            // Only the first order is read; any later orders in OrderList leave the goods
            // unchanged.
            for (Order.OrderItem item : orderList.OrderList.get(0).OrderItemList) {
                // The nested scan costs items times goods. Every goods entry with a matching Id is
                // updated, so duplicate Ids all receive the same values.
                for (GoodsItem goodsItem : orderList.GoodsItemList) {
                    if (goodsItem.Id.equals(item.Id)) {
                        // Example: an order item with Quantity 3 and Price 150 sets InCartCount to
                        // 3 and Price to String.valueOf(150).
                        goodsItem.InCartCount = (int) item.Quantity;
                        goodsItem.Price = String.valueOf(item.Price);
                    }
                }
            }

            if (listener != null) {
                listener.onOrderLookupLoaded(orderList);
            }
        }
    }
}
