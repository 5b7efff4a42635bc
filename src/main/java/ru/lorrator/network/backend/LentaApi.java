/*
 * Declares Retrofit calls that all POST a LentaRequest body to one path, "/jrpc", and get back a
 * LentaResponse whose result type differs per method. Each method follows the Kotlin suspend
 * convention as seen from Java. The caller passes a Continuation, and the returned Object is
 * either the value or the marker that the call has suspended and will resume through that
 * Continuation. The path and HTTP method never change, so these annotations do not tell the calls
 * apart. Only the request object and the declared result type differ. The request is written, and
 * the result read, by the converter the Retrofit instance is built with.
 */
package ru.lorrator.network.backend;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.torletor.network.backend.dto.FeedbackSendResponseBody;
import ru.lorrator.entity.pojo.AccessToken;
import ru.lorrator.entity.pojo.BannerMain;
import ru.lorrator.entity.pojo.BigLenta2FaResponseBody;
import ru.lorrator.entity.pojo.BigLentaAuthorizeResponseBody;
import ru.lorrator.entity.pojo.DeliveryIntervalsResponseBody;
import ru.lorrator.entity.pojo.EditOrderResponseBody;
import ru.lorrator.entity.pojo.FullScreensResponseBody;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.entity.pojo.HelpdeskEddyResponse;
import ru.lorrator.entity.pojo.InitBindCardResponse;
import ru.lorrator.entity.pojo.LoyaltyCategoriesResponseBody;
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody;
import ru.lorrator.entity.pojo.LoyaltyMonthlyCategoriesResponseBody;
import ru.lorrator.entity.pojo.LoyaltyProgram;
import ru.lorrator.entity.pojo.LoyaltyStatusResponseBody;
import ru.lorrator.entity.pojo.MarkFullScreenAsWatchedResponseBody;
import ru.lorrator.entity.pojo.MarkMessagesResponseBody;
import ru.lorrator.entity.pojo.OrderUpdateLimits;
import ru.lorrator.entity.pojo.OrderUpdateResponseBody;
import ru.lorrator.entity.pojo.PaymentOrderResponseBody;
import ru.lorrator.entity.pojo.ReplacementActionsResponseBody;
import ru.lorrator.entity.pojo.ResultResponseBody;
import ru.lorrator.entity.pojo.SearchSuggestions;
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody;
import ru.lorrator.entity.pojo.SuccessResponseBody;
import ru.lorrator.entity.pojo.SurveyGetResponse;
import ru.lorrator.entity.pojo.UnreadMessagesCountResponseBody;

public interface LentaApi {
   /**
    * Retrofit treats the trailing Continuation as a suspend call, so from Kotlin this is awaited
    * directly. The only other difference between the methods is which class the result field is
    * parsed into.
    */
   @POST("/jrpc")
   Object addBindingCard(@Body LentaRequest request, Continuation<? super LentaResponse<InitBindCardResponse>> continuation);

   /**
    * apply and surveySendResult both expect SuccessResponseBody as their result.
    */
   @POST("/jrpc")
   Object apply(@Body LentaRequest request, Continuation<? super LentaResponse<SuccessResponseBody>> continuation);

   @POST("/jrpc")
   Object bigLenta2FaConfirmation(@Body LentaRequest request, Continuation<? super LentaResponse<BigLenta2FaResponseBody>> continuation);

   @POST("/jrpc")
   Object bigLentaAuthorize(@Body LentaRequest request, Continuation<? super LentaResponse<BigLentaAuthorizeResponseBody>> continuation);

   @POST("/jrpc")
   Object deliveryIntervalsForEditOrder(@Body LentaRequest request, Continuation<? super LentaResponse<DeliveryIntervalsResponseBody>> continuation);

   @POST("/jrpc")
   Object editOrderInfo(@Body LentaRequest request, Continuation<? super LentaResponse<EditOrderResponseBody>> continuation);

   /**
    * The result type comes from the ru.torletor dto package, unlike every other result type here.
    */
   @POST("/jrpc")
   Object feedbackSend(@Body LentaRequest request, Continuation<? super LentaResponse<FeedbackSendResponseBody>> continuation);

   @POST("/jrpc")
   Object fullScreens(@Body LentaRequest request, Continuation<? super LentaResponse<FullScreensResponseBody>> continuation);

   @POST("/jrpc")
   Object getSessionToken(@Body LentaRequest request, Continuation<? super LentaResponse<AccessToken>> continuation);

   @POST("/jrpc")
   Object helpdeskEddy(@Body LentaRequest request, Continuation<? super LentaResponse<HelpdeskEddyResponse>> continuation);

   @POST("/jrpc")
   Object loyaltyCategories(@Body LentaRequest request, Continuation<? super LentaResponse<LoyaltyCategoriesResponseBody>> continuation);

   /**
    * The result is a bare List of GoodsItem and not a wrapper object, so the JSON result must be
    * an array.
    */
   @POST("/jrpc")
   Object loyaltyChipsCarouselGet(@Body LentaRequest request, Continuation<? super LentaResponse<List<GoodsItem>>> continuation);

   @POST("/jrpc")
   Object loyaltyGetAppliablePoints(@Body LentaRequest request, Continuation<? super LentaResponse<LoyaltyGetAppliablePointsResponseBody>> continuation);

   @POST("/jrpc")
   Object loyaltyMonthlyCategories(@Body LentaRequest request, Continuation<? super LentaResponse<LoyaltyMonthlyCategoriesResponseBody>> continuation);

   @POST("/jrpc")
   Object loyaltyProgram(@Body LentaRequest request, Continuation<? super LentaResponse<LoyaltyProgram>> continuation);

   @POST("/jrpc")
   Object loyaltyStatus(@Body LentaRequest request, Continuation<? super LentaResponse<LoyaltyStatusResponseBody>> continuation);

   @POST("/jrpc")
   Object markAsRead(@Body LentaRequest request, Continuation<? super LentaResponse<MarkMessagesResponseBody>> continuation);

   @POST("/jrpc")
   Object markFullScreenAsWatched(@Body LentaRequest request, Continuation<? super LentaResponse<MarkFullScreenAsWatchedResponseBody>> continuation);

   @POST("/jrpc")
   Object orderUpdate(@Body LentaRequest request, Continuation<? super LentaResponse<OrderUpdateResponseBody>> continuation);

   @POST("/jrpc")
   Object orderUpdateGetLimit(@Body LentaRequest request, Continuation<? super LentaResponse<OrderUpdateLimits>> continuation);

   /**
    * Like loyaltyChipsCarouselGet, the result is read as an array, here of BannerMain.
    */
   @POST("/jrpc")
   Object partnerPromoList(@Body LentaRequest request, Continuation<? super LentaResponse<List<BannerMain>>> continuation);

   @POST("/jrpc")
   Object pay(@Body LentaRequest request, Continuation<? super LentaResponse<PaymentOrderResponseBody>> continuation);

   @POST("/jrpc")
   Object replacementActions(@Body LentaRequest request, Continuation<? super LentaResponse<ReplacementActionsResponseBody>> continuation);

   @POST("/jrpc")
   Object requestSendingAuthCode(@Body LentaRequest request, Continuation<? super LentaResponse<SendAuthCodeResponseBody>> continuation);

   @POST("/jrpc")
   Object searchSuggestions(@Body LentaRequest request, Continuation<? super LentaResponse<SearchSuggestions>> continuation);

   @POST("/jrpc")
   Object surveyGet(@Body LentaRequest request, Continuation<? super LentaResponse<SurveyGetResponse>> continuation);

   @POST("/jrpc")
   Object surveySendResult(@Body LentaRequest request, Continuation<? super LentaResponse<SuccessResponseBody>> continuation);

   @POST("/jrpc")
   Object unreadMessagesCount(@Body LentaRequest request, Continuation<? super LentaResponse<UnreadMessagesCountResponseBody>> continuation);

   /**
    * The result is read as ResultResponseBody, a type no other method here uses.
    */
   @POST("/jrpc")
   Object userSentTips(@Body LentaRequest request, Continuation<? super LentaResponse<ResultResponseBody>> continuation);
}
