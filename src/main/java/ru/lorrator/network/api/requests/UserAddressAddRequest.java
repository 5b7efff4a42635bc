/*
 * Saves a user address on the server, either as a new entry or as a change to an existing one. add
 * picks the path by the FullAddress id: an empty or null id goes to addressAdd, and any other id
 * goes to addressModify. Both paths wrap the address in AddressRequestBody, so it is serialized
 * under a UserAddress key. A new address answers with a UserAddressList, which is passed to
 * onUserAddressAdded. A modification answers with a UserAddressModifyAnswer whose UserAddressId
 * goes to onUserAddressModified. Server failures and transport errors from either path all reach
 * onUserAddressAddError.
 */
package ru.lorrator.network.api.requests;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.UserAddress;
import ru.lorrator.entity.pojo.UserAddressList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class UserAddressAddRequest extends BaseRequest {
    private UserAddressAddListener listener;

    public UserAddressAddRequest(UserAddressAddListener listener) {
        this.listener = listener;
    }

    /**
     * fullAddress must not be null. For example, an id of "" selects UserAddressAdd, while an id
     * of "7" selects UserAddressModify.
     */
    public void add(FullAddress fullAddress) {
        if (TextUtils.isEmpty(fullAddress.getId())) {
            addressAdd(fullAddress.getUserAddressFormat());
        } else {
            addressModify(fullAddress.getUserAddressFormat());
        }
    }

    public final void addressAdd(UserAddress userAddress) {
        setMethodName("UserAddressAdd");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

        request = new Request(headRequest, new AddressRequestBody(userAddress));

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        UserAddressList list = answer.getBody(UserAddressList.class);

                        if (listener != null) {
                            listener.onUserAddressAdded(list);
                        }
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onUserAddressAddError(answer.error);
                        }
                    }
                }, e -> {
                    checkError(e);
                    if (listener != null) {
                        listener.onUserAddressAddError(e.getLocalizedMessage());
                    }
                });
    }

    public void addressModify(UserAddress userAddress) {
        setMethodName("UserAddressModify");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

        // Builds a local Request rather than assigning the inherited request field, so that field
        // keeps whatever value it held before.
        Request request = new Request(headRequest, new AddressRequestBody(userAddress));

        NetworkRequest.performAsyncRequest(restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::addressModifyProcess, e -> {
                    checkError(e);
                    if (listener != null) {
                        listener.onUserAddressAddError(e.getLocalizedMessage());
                    }
                });
    }

    public final void addressModifyProcess(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {
            if (listener != null) {

                // The body is parsed only when a listener is set, so a null listener skips both
                // the parsing and the callback.
                UserAddressModifyAnswer modifyAnswer = answer.getBody(UserAddressModifyAnswer.class);

                listener.onUserAddressModified(modifyAnswer.UserAddressId);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onUserAddressAddError(answer.error);
            }
        }
    }

    public interface UserAddressAddListener {
        void onUserAddressAdded(UserAddressList list);

        void onUserAddressModified(String addressId);

        void onUserAddressAddError(String msg);
    }

    /**
     * Gson writes the public UserAddress field under its own name, giving a body of the form
     * {"UserAddress": {...}}.
     */
    public class AddressRequestBody {
        public UserAddress UserAddress;

        public AddressRequestBody(UserAddress userAddress) {
            UserAddress = userAddress;
        }
    }

    /**
     * Gson reads modify replies into this type; only UserAddressId is mapped from the reply.
     */
    public class UserAddressModifyAnswer {
        public String UserAddressId;
    }
}
