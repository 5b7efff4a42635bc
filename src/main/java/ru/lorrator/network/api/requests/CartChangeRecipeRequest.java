/*
 * Sends CartChangeRecipe with a single RecipeId property and returns the updated CartList to the
 * listener. A NO_ERROR answer is parsed as a cart. Any other server result posts a
 * RequestErrorEvent and passes the answer's error text on. A transport failure is first classified
 * by checkError. The listener is final but may be null, so each callback is guarded.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class CartChangeRecipeRequest extends BaseRequest {

    private final CartChangeRecipeListener listener;

    public CartChangeRecipeRequest(CartChangeRecipeListener listener) {
        this.listener = listener;
    }

    /**
     * Each call reassigns the inherited header and request fields. If calls overlap on one
     * instance, checkError reports the latest payload.
     */
    public void add(String recipeId) {
        setMethodName("CartChangeRecipe");

        JsonObject json = new JsonObject();
        // JsonObject.addProperty stores a null recipeId as a JSON null, not as the text "null".
        json.addProperty("RecipeId", recipeId);

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        request = new Request(headRequest, json);
        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {

                        CartList cart = answer.getBody(CartList.class);
                        if (listener != null)
                            listener.onCartChangeRecipeComplete(cart);
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null)
                            listener.onCartChangeRecipeError(answer.error);
                    }
                }, throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartChangeRecipeError(throwable.getLocalizedMessage());
                });
    }

    public interface CartChangeRecipeListener {
        void onCartChangeRecipeComplete(CartList cart);
        void onCartChangeRecipeError(String error);
    }
}
