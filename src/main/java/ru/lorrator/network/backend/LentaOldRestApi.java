/*
 * Declares Retrofit calls to a single "/api/rest/?" endpoint. Each call carries the segment and
 * method name in the x-mob-sgm and x-mob-method headers and a serialized request string in the
 * request query parameter. Since path and query name are the same for every method, the header
 * values and the request string are what tell calls apart. Most methods follow the Kotlin suspend
 * convention with a trailing Continuation. A few return a retrofit2 Call instead, which the caller
 * must run with execute or enqueue. Each answer is a Utkoresponse parameterized with the body type
 * that call expects.
 */
package ru.lorrator.network.backend;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import ru.lorrator.entity.pojo.AddCardResponseBody;
import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.DeliveryIntervalList;
import ru.lorrator.entity.pojo.DeliveryIntervalSearchResponseBody;
import ru.lorrator.entity.pojo.Faq;
import ru.lorrator.entity.pojo.GetCartTotalValueResponseBody;
import ru.lorrator.entity.pojo.OrderAddResponseBody;
import ru.lorrator.entity.pojo.OrderList;
import ru.lorrator.entity.pojo.OrderPaymentTypeChangeResult;
import ru.lorrator.entity.pojo.PaymentTypesResponseBody;
import ru.lorrator.entity.pojo.UserAddressesResponseBody;
import ru.lorrator.entity.pojo.UserLookup;
import ru.lorrator.entity.pojo.Utkoresponse;
import ru.lorrator.network.backend.dto.PendingRequestKeyResponseBody;

public interface LentaOldRestApi {
   /**
    * The request string goes in the URL as a query value, so its size is bounded by URL length
    * limits that a request body would not have.
    */
   @GET("/api/rest/?")
   Object addCreditCard(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<AddCardResponseBody>> continuation);

   /**
    * apply and logout expect only Utkoresponse.BaseBody, so no call-specific fields are parsed.
    */
   @GET("/api/rest/?")
   Object apply(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<Utkoresponse.BaseBody>> continuation);

   @GET("/api/rest/?")
   Object cartLookup(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<CartList>> continuation);

   /**
    * deleteAvatar, updateAvatar and userLookup all parse their body as UserLookup.
    */
   @GET("/api/rest/?")
   Object deleteAvatar(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<UserLookup>> continuation);

   @GET("/api/rest/?")
   Object faq(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<Faq>> continuation);

   /**
    * Returns a Call instead of suspending, so it can be used outside a coroutine, synchronously or
    * with a callback.
    */
   @GET("/api/rest/?")
   Call<Utkoresponse<GetCartTotalValueResponseBody>> getCartTotalValue(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request);

   @GET("/api/rest/?")
   Object getPaymentTypes(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<PaymentTypesResponseBody>> continuation);

   /**
    * The body is parsed as a plain Object array, with no element type to check it against.
    */
   @GET("/api/rest/?")
   Call<Utkoresponse<Object[]>> init(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request);

   @GET("/api/rest/?")
   Object intervals(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<DeliveryIntervalSearchResponseBody>> continuation);

   /**
    * Also returns a Call, unlike the suspend methods around it.
    */
   @GET("/api/rest/?")
   Call<Utkoresponse<Utkoresponse.BaseBody>> logout(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request);

   @GET("/api/rest/?")
   Object orderAdd(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<OrderAddResponseBody>> continuation);

   @GET("/api/rest/?")
   Object orderLookup(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<OrderList>> continuation);

   @GET("/api/rest/?")
   Object orderPaymentTypeChange(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<OrderPaymentTypeChangeResult>> continuation);

   @GET("/api/rest/?")
   Object pendingRequestKey(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<PendingRequestKeyResponseBody>> continuation);

   @GET("/api/rest/?")
   Object syncedIntervals(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<DeliveryIntervalList>> continuation);

   /**
    * The only multipart POST. The request JSON and the image travel as separate parts instead of a
    * query value. The file part's name string carries an extra filename attribute, so its
    * Content-Disposition names the upload pp.jpg.
    */
   @Multipart
   @POST("/api/rest/?")
   Object updateAvatar(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Part("request") RequestBody request, @Part("file\"; filename=\"pp.jpg\" ") RequestBody file, Continuation<? super Utkoresponse<UserLookup>> continuation);

   @GET("/api/rest/?")
   Object userAddresses(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<UserAddressesResponseBody>> continuation);

   @GET("/api/rest/?")
   Object userLookup(@Header("x-mob-sgm") String mobSgm, @Header("x-mob-method") String mobMethod, @Query("request") String request, Continuation<? super Utkoresponse<UserLookup>> continuation);
}
