/*
 * Holds shared request state and error handling for the request classes. Each subclass names its
 * server method with setMethodName, builds the request from the header that call produces, and
 * sends transport failures to checkError. checkError reports the method name and the serialized
 * request to the monitoring singleton, then turns the throwable into a bus event chosen by its
 * type. methodName, headRequest and request are mutable public fields, so the last call made on an
 * instance decides what checkError reports.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.monitoring.MonitoringImpl;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.HeadRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.events.CustomErrorEvent;
import ru.lorrator.network.events.NetworkErrorEvent;

import timber.log.Timber;

@Deprecated
public class BaseRequest {

    public String methodName;
    public HeadRequest headRequest;
    public Request request;
    public Monitoring monitoring = MonitoringImpl.INSTANCE;

    public BaseRequest() {
        Timber.d("Request created: %s", this.getClass());

    }

    /**
     * Rebuilds headRequest on every call, so a Request built before a later setMethodName keeps
     * the old header.
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
        headRequest = HeadRequest.newBuilder()
                .forMethod(this.methodName)
                .build();
    }

    public void checkError(Throwable throwable) {
        if (throwable != null) {
            // Serializes the current request field. If none was assigned yet, Gson writes it as
            // the text null.
            monitoring.responseError(methodName, new Gson().toJson(request), throwable.getMessage());
            monitoring.responseResult(methodName, throwable.getClass().getSimpleName());
            // MalformedJsonException extends IOException, so this test must come before the
            // IOException branch. Otherwise malformed JSON would be reported as CONNECTION_ERROR.
            if (throwable instanceof MalformedJsonException) {
                Timber.e(throwable);
                EventBus.getDefault().post(new NetworkErrorEvent(ClientError.JSON_ERROR, throwable.getLocalizedMessage()));
            } else if (throwable instanceof IOException) {
                //IOException - проблемы соединения
                Timber.e(throwable);
                EventBus.getDefault().post(new NetworkErrorEvent(ClientError.CONNECTION_ERROR, throwable.getLocalizedMessage()));
            } else if (throwable instanceof HttpException) {
                Timber.e(throwable);
                EventBus.getDefault().post(new NetworkErrorEvent(ClientError.CONNECTION_ERROR, throwable.getLocalizedMessage()));
            } else if (throwable instanceof IllegalStateException) {
                //IllegalStateException - не перехватываем
                Timber.e(throwable);
            } else {
                //не определено
                Timber.e(throwable);
                EventBus.getDefault().post(new CustomErrorEvent(ClientError.STATUS_ERROR, throwable.getLocalizedMessage()));
            }
        } else {
            // A null throwable is still reported: monitoring gets a fixed message and the bus gets
            // a JSON_ERROR event.
            monitoring.responseError(methodName, "null exception");
            monitoring.responseResult(methodName, "unknown");
            EventBus.getDefault().post(new NetworkErrorEvent(ClientError.JSON_ERROR, "Ошибка выполнения запроса"));
        }
    }
}
