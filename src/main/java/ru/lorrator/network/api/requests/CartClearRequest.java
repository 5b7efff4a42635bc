package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import org.json.JSONObject;

import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.backend.utils.AppUtils;

/**
 * Clears the cart through the "CartItemClearAdd" method, sending an empty parameter object.
 */
public class CartClearRequest extends BaseRequest {

    private CartClearListener listener;

    public CartClearRequest(CartClearListener listener) {
        this.listener = listener;
    }

    public void clear() {
        setMethodName("CartItemClearAdd");

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        JSONObject params = new JSONObject();

        request = new Request(headRequest, params);

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, (JsonSerializer<JSONObject>) (src, type, context) -> new JsonParser().parse(src.toString()))
                .create();

        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, gson.toJson(request)),
                answer -> {
                    // Every answer is reported as cleared, whatever its request result. Only
                    // transport failures reach onCartClearError.
                    if (listener != null)
                        listener.onCartCleared();
                },
                throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartClearError(throwable.getLocalizedMessage());
                });
    }

    public interface CartClearListener {
        void onCartCleared();
        /**
         * The default does nothing, so listeners may leave errors unhandled.
         */
        default void onCartClearError(String error){};
    }
}
