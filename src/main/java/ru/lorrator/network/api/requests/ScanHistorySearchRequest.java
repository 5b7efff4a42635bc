/*
 * Loads the user's scan history and turns it into full goods items in two round trips. get sends a
 * ScanHistorySearch call with an empty body and routes the reply to process. If the history is not
 * empty, process flattens the list into a comma-separated id string and starts a
 * GoodsItemSearchRequest with this object as its listener, using the sort set by setSortingState.
 * The goods result or error from that second call is then forwarded to this request's own
 * listener. An empty history completes at once with a new empty GoodsItemList, and a failed first
 * answer is posted to the EventBus and reported as an error.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.core.view.SortingState;
import ru.lorrator.entity.pojo.GoodsItemList;
import ru.lorrator.entity.pojo.ScanHistoryItemList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.body.request.GoodsItemSearch;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class ScanHistorySearchRequest extends BaseRequest implements GoodsItemSearchRequest.GoodsItemSearchListener{

    private ScanHistorySearchListener listener;
    /**
     * Read only when the second, goods search is built, so setSortingState must be called before
     * the history reply arrives to take effect; if it is never called, null is passed on.
     */
    private SortingState sortState;

    public ScanHistorySearchRequest(ScanHistorySearchListener listener) {
        this.listener = listener;
    }

    public void get() {
        setMethodName("ScanHistorySearch");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

        JsonObject body = new JsonObject();
        JsonObject returnBody = new JsonObject();
        returnBody.addProperty("GoodsItem", "true");
        body.add("Return", returnBody);

        request = new Request(headRequest, new JsonObject());
        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process, e -> {
                    checkError(e);
                    if (listener != null) {
                        listener.onScanHistorySearchError(e.getLocalizedMessage());
                    }
                });
    }

    public void setSortingState(SortingState sortState){
        this.sortState = sortState;
    }

    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {

            ScanHistoryItemList scanHistoryList = answer.getBody(ScanHistoryItemList.class);

            if (!scanHistoryList.ScanHistoryItemList.isEmpty()) {

                // The id string comes from the list's toString. For elements printing as 12 and
                // 34, toString gives "[12, 34]", and removing spaces and brackets yields "12,34",
                // the form passed to forIds.
                String item = scanHistoryList.ScanHistoryItemList.toString();
                String goodsIds = item.replaceAll(" ", "").replace("[", "").replace("]", "");

                // Every goods search is sent with a fixed count of 128 and an offset of 0,
                // whatever the history length.
                GoodsItemSearch search = GoodsItemSearch.newBuilder()
                        .forIds(goodsIds)
                        .withCount(128)
                        .withOffset(0)
                        .withSortingState(sortState)
                        .withReturn(GoodsItemSearch.Return.newBuilder()
                                .withDescription(true)
                                .withGoodsCategoryList(true)
                                .withUrl(true)
                                .build()).build();

                new GoodsItemSearchRequest(this).get(search);
            } else {
                if (listener != null) {
                    listener.onScanHistorySearchComplete(new GoodsItemList());
                }
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onScanHistorySearchError(answer.error);
            }
        }
    }

    @Override
    public void onGoodsItemLoaded(GoodsItemList goodsItemList, int pluginId) {
        if (listener != null) {
            listener.onScanHistorySearchComplete(goodsItemList);
        }
    }

    @Override
    public void onGoodsItemSearchError(String errorMsg) {
        if (listener != null) {
            listener.onScanHistorySearchError(errorMsg);
        }
    }

    public interface ScanHistorySearchListener {
        void onScanHistorySearchComplete(GoodsItemList goodsItemList);
        void onScanHistorySearchError(String errorMsg);
    }
}
