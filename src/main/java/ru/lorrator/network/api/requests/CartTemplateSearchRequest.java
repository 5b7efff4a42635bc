/*
 * Fetches cart templates and, when a single template id is given, also loads that template's goods
 * before reporting. get() searches with an empty id, and get(id) sends a CardTemplateLookup
 * asynchronously and hands the answer to process. For an empty id the parsed CartTemplateList goes
 * straight to the listener. Otherwise process joins the template's goods ids into a
 * comma-separated string and starts a GoodsItemSearchRequest with this object as its listener;
 * onGoodsItemLoaded then fills the stored list's goods before completing. The cartTemplateList
 * field carries the parsed answer across that second request.
 */
package ru.lorrator.network.api.requests;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.core.view.SortingState;
import ru.lorrator.entity.pojo.CartTemplateItem;
import ru.lorrator.entity.pojo.CartTemplateList;
import ru.lorrator.entity.pojo.GoodsItemList;
import ru.lorrator.entity.pojo.request.CardTemplateLookup;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.body.request.GoodsItemSearch;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class CartTemplateSearchRequest extends BaseRequest implements GoodsItemSearchRequest.GoodsItemSearchListener{
    private CartTemplateSearchListener listener;
    /**
     * Set in process and read in onGoodsItemLoaded, so the goods are attached to the list from the
     * latest answer; a later get replaces it.
     */
    private CartTemplateList cartTemplateList;

    public CartTemplateSearchRequest(CartTemplateSearchListener callback){
        listener = callback;
    }


    public void get(){
        get("");
    }

    public void get(String cartTemplateId){
        setMethodName("CartTemplateSearch");

        // The second argument is true only when an id is given: "" gives false and "42" gives
        // true. The third argument is always false here.
        CardTemplateLookup body = new CardTemplateLookup(cartTemplateId, !TextUtils.isEmpty(cartTemplateId), false);

        RestAPI api = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, body);

        NetworkRequest.performAsyncRequest(api.get(AppUtils.getMobileSegment(),methodName,new Gson().toJson(request)),
                answer -> {
                    process(answer, cartTemplateId);
                }, error -> {
                    checkError(error);
                    if (listener!=null)
                        listener.onCartTemplateSearchError(error.getLocalizedMessage());
                }
        );
    }

    public final void process(ZenvanoAnswer answer, String cartTemplateId){
        // PENDING is treated like NO_ERROR, so a pending answer is also parsed and passed on as a
        // result.
        if (answer.getRequestResult() == ClientError.NO_ERROR || answer.getRequestResult() == ClientError.PENDING){
            cartTemplateList = answer.getBody(CartTemplateList.class);

            // With a non-empty id the listener is not called yet; completion waits for the goods
            // search callbacks below.
            if (!TextUtils.isEmpty(cartTemplateId)){
                getGoodsFromTemplate(getGoodsIdsFromTemplate(cartTemplateList));

            } else {
                if (listener != null)
                    listener.onCartTemplateSearchComplete(cartTemplateList);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null)
                listener.onCartTemplateSearchError(answer.error);
        }
    }

    public final String getGoodsIdsFromTemplate(CartTemplateList cartTemplateList) {
        String ids = "";
        for (CartTemplateItem cartTemplateItem: cartTemplateList.CartTemplateItemList){
            // A comma goes before every id except the first, so items with ids 5, 7 and 9 give
            // "5,7,9". An empty item list gives an empty string.
            if (!TextUtils.isEmpty(ids)) ids += ",";

            ids += cartTemplateItem.GoodsItemId;
        }

        return ids;
    }

    public final void getGoodsFromTemplate(String ids){
        // The goods search is built for the joined ids string with a SortingState created from the
        // string "sorting".
        GoodsItemSearch goodsItemSearch = GoodsItemSearch.newBuilder().forIds(ids).withSortingState(new SortingState("sorting")).build();

        // This object is the goods search listener, so the result returns through
        // onGoodsItemLoaded or onGoodsItemSearchError.
        GoodsItemSearchRequest goodsItemSearchRequest = new GoodsItemSearchRequest(this);
        goodsItemSearchRequest.get(goodsItemSearch);
    }

    @Override
    public void onGoodsItemLoaded(GoodsItemList goodsItemList, int totalpages) {
        // The goods field of the stored template list is replaced by the loaded list before the
        // listener sees it.
        cartTemplateList.GoodsItemList =  goodsItemList.GoodsItemList;

        if (listener != null)
            listener.onCartTemplateSearchComplete(cartTemplateList);
    }

    @Override
    public void onGoodsItemSearchError(String message) {
        if (listener != null)
            listener.onCartTemplateSearchError(message);
    }


    public interface CartTemplateSearchListener{
        void onCartTemplateSearchComplete(CartTemplateList cartTemplateList);
        void onCartTemplateSearchError(String message);
    }
}
