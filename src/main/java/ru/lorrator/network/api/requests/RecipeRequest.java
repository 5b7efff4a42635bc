/*
 * Searches recipes and delivers a RecipeList to a listener. search packs the query, the first
 * offset, the three filter flags, the recipe count and the recipe offset into a RecipeSearch body.
 * It sends that body asynchronously and routes the reply to process. process maps a NO_ERROR
 * answer to a RecipeList and calls onRecipeLoaded. Other results are posted to the default
 * EventBus as a RequestErrorEvent and then passed to onRecipeLoadError.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.RecipeList;
import ru.lorrator.entity.pojo.request.RecipeSearch;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class RecipeRequest extends BaseRequest{
    private RecipeListener listener;

    public RecipeRequest(RecipeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes two offsets, offset and recipeOffset, and hands them to RecipeSearch in the order
     * shown, with recipeCount between them; how each is used is decided by RecipeSearch.
     */
    public void search(String searchQuery, int offset, boolean filterByIngredientList,
                       boolean filterByPreferences, boolean filterByStopList, int recipeCount, int recipeOffset) {

        setMethodName("RecipeSearch");

        RestAPI r = RestAPIBuilder.buildRetrofitService();

        RecipeSearch recipeSearch = new RecipeSearch(searchQuery, offset, filterByIngredientList,
                filterByPreferences, filterByStopList, recipeCount, recipeOffset);

        request = new Request(headRequest, recipeSearch);

        NetworkRequest.performAsyncRequest(r.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
        this::process, e -> {
            this.checkError(e);
            if (listener != null) {
                listener.onRecipeLoadError(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Runs on each server reply. The EventBus post comes before the listener check, so subscribers
     * see a failed answer even when the listener is null.
     */
    public final void process(ZenvanoAnswer answer) {

        if (answer.getRequestResult() == ClientError.NO_ERROR) {

            RecipeList list = answer.getBody(RecipeList.class);

            if (listener != null) {
                listener.onRecipeLoaded(list);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onRecipeLoadError(answer.error);
            }
        }
    }

    public interface RecipeListener {
        void onRecipeLoaded(RecipeList list);
        void onRecipeLoadError(String errorMsg);
    }
}
