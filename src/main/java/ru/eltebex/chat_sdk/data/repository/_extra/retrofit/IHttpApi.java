/*
 * Retrofit service for the chat backend: each method only builds a POST Call that the caller must
 * execute or enqueue, and each returns the raw ResponseBody without parsing.
 */
package ru.eltebex.chat_sdk.data.repository._extra.retrofit;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import ru.eltebex.chat_sdk.data.repository.api.entity.AdditionalFieldsRequest;

/**
 * API сервиса отправки сообщений.
 */
public interface IHttpApi {
    /**
     * Multipart request where each element of the list becomes one form part of the body.
     */
    @Multipart
    @POST("send_file")
    Call<ResponseBody> postFile(@Part List<MultipartBody.Part> parts);

    @POST("addFieldsToChat")
    Call<ResponseBody> postAdditionalFields(@Body AdditionalFieldsRequest request);

    @POST("widget.js/post")
    Call<ResponseBody> sendOfflineForm(@Body JsonObject jsonObject);
}
