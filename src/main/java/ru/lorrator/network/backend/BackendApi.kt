/*
 * Declares the client-side contract for the backend: account, cart, orders, payment cards,
 * sign-in, loyalty, messages, delivery intervals, addresses, help, surveys and feedback, nearly
 * all as suspend functions. Setup is separate from the calls: init hands over preferences, a
 * storage object and two API client objects, and two setters register authorization-change
 * listeners. Results come in two styles, either wrapped in LentaResponse or returned as a plain
 * body such as Utkoresponse.BaseBody, CartList or DeliveryIntervalList, so callers handle each
 * family differently. Apart from init, the listener setters and logout, every member suspends and
 * must be called from a coroutine.
 */
package ru.lorrator.network.backend

import ru.torletor.network.backend.dto.FeedbackSendResponseBody
import ru.lorrator.entity.pojo.AddCardResponseBody
import ru.lorrator.entity.pojo.BannerMain
import ru.lorrator.entity.pojo.BigLenta2FaResponseBody
import ru.lorrator.entity.pojo.BigLentaAuthorizeResponseBody
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.DeliveryIntervalList
import ru.lorrator.entity.pojo.DeliveryIntervalsResponseBody
import ru.lorrator.entity.pojo.EditOrderResponseBody
import ru.lorrator.entity.pojo.FaqResult
import ru.lorrator.entity.pojo.FullScreensResponseBody
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.HelpdeskEddyResponse
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.LoyaltyCategoriesResponseBody
import ru.lorrator.entity.pojo.LoyaltyCategory
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody
import ru.lorrator.entity.pojo.LoyaltyMonthlyCategoriesResponseBody
import ru.lorrator.entity.pojo.LoyaltyProgram
import ru.lorrator.entity.pojo.LoyaltyStatusResponseBody
import ru.lorrator.entity.pojo.MarkFullScreenAsWatchedResponseBody
import ru.lorrator.entity.pojo.MarkMessagesResponseBody
import ru.lorrator.entity.pojo.OrderList
import ru.lorrator.entity.pojo.OrderPaymentTypeChangeResult
import ru.lorrator.entity.pojo.OrderUpdateLimits
import ru.lorrator.entity.pojo.OrderUpdateResponseBody
import ru.lorrator.entity.pojo.PaymentOrderResponseBody
import ru.lorrator.entity.pojo.PaymentTypeSearchResponseBody
import ru.lorrator.entity.pojo.ReplacementActionsResponseBody
import ru.lorrator.entity.pojo.ResultResponseBody
import ru.lorrator.entity.pojo.SearchSuggestions
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.entity.pojo.SuccessResponseBody
import ru.lorrator.entity.pojo.SurveyGetResponse
import ru.lorrator.entity.pojo.UnreadMessagesCountResponseBody
import ru.lorrator.entity.pojo.User
import ru.lorrator.entity.pojo.UserAddressResult
import ru.lorrator.entity.pojo.UserAddressesResponseBody
import ru.lorrator.entity.pojo.UserLookup
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.entity.pojo.request.CartLookup
import ru.lorrator.entity.pojo.request.ModifyCartItemReturn
import ru.lorrator.network.api.body.request.CartModify
import ru.lorrator.network.backend.dto.EditOrderInfoParams
import ru.lorrator.network.backend.dto.LoyaltyCategoriesScope
import ru.lorrator.network.backend.dto.OrderPaymentTypeChange
import ru.lorrator.prefs.PreferencesComposite
import ru.lorrator.storage.NetworkStorageApi

interface BackendApi {
    /**
     * Not suspending, so it can be called outside a coroutine; it receives both the oldRestApi
     * client and the api client, which the implementation keeps for the calls below.
     */
    fun init(preferences: PreferencesComposite, storage: NetworkStorageApi, oldRestApi: LentaOldRestApi, api: LentaApi)
    /**
     * The listener is nullable, so null is a legal argument; when a listener is set it receives a
     * Boolean on each authorization change.
     */
    fun setOnUserAuthorizationChangedListener(listener: ((Boolean) -> Unit)?)
    /**
     * Same signature as the setter above, so a caller can register a separate listener through
     * each of the two setters.
     */
    fun setOnUserAuthorizationChangedListenerOld(listener: ((Boolean) -> Unit)?)

    //AUTH
    suspend fun updateEmail(email: String, firstName: String, lastName: String): Utkoresponse.BaseBody
    suspend fun userLookup(): UserLookup

    //User
    suspend fun updatePersonalInformation(user: User): Utkoresponse.BaseBody
    suspend fun updateAvatar(avatar: String): UserLookup
    suspend fun deleteAvatar(): UserLookup

    //Cart
    suspend fun cartLookup(cartLookupRequest: CartLookup = CartLookup()): CartList
    /**
     * forUpdate is passed alongside the order id, so the same call serves both plain re-adding and
     * the update flow; the updated cart comes back as a CartList.
     */
    suspend fun cartFromOrderAdd(orderId: String, forUpdate: Boolean, itemModifyRequest: ModifyCartItemReturn): CartList
    /**
     * Unlike the other cart calls, this returns only a base body, so the updated cart is not part
     * of its result.
     */
    suspend fun cartModify(modifyRequest: CartModify): Utkoresponse.BaseBody
    suspend fun cartItemDelete(goodsItemId: String, itemModifyReturnRequest: ModifyCartItemReturn): CartList
    /**
     * Goods item ids are String while quantity and chipsPerItem are Int, so an id cannot be
     * passed where a count is expected.
     */
    suspend fun cartItemModify(
        goodsItemId: String,
        quantity: Int,
        chipsPerItem: Int,
        itemModifyReturnRequest: ModifyCartItemReturn
    ): CartList

    /**
     * Returns a base body rather than a CartList, so the emptied cart is not part of the result.
     */
    suspend fun clearCart(): Utkoresponse.BaseBody

    //Orders
    suspend fun orderLookup(orderId: String): OrderList
    /**
     * deliveryMethod may be null while userComment may not, so an absent comment is passed as an
     * empty string.
     */
    suspend fun createOrder(userComment: String, deliveryMethod: String?, deliveryDateChanged: Boolean): OrderList
    /**
     * Parameter names are snake_case, and callers using named arguments must spell them exactly
     * this way.
     */
    suspend fun cancelOrder(order_id: String, reason_id: String, reason_text: String): Utkoresponse.BaseBody
    suspend fun orderResetPaymentUrl(orderId: String): Utkoresponse.BaseBody
    /**
     * orderId defaults to null, so the payment types can be requested without naming an order.
     */
    suspend fun getPaymentTypes(updateList: Boolean, orderId: String? = null): PaymentTypeSearchResponseBody
    suspend fun orderPaymentTypeChange(paymentTypeChange: OrderPaymentTypeChange): OrderPaymentTypeChangeResult
    /**
     * All three ids are non-null Strings; the result is wrapped in LentaResponse, unlike
     * orderPaymentTypeChange above.
     */
    suspend fun pay(orderId: String, paymentTypeId: String, bindingId: String): LentaResponse<PaymentOrderResponseBody>
    suspend fun updateOrder(): LentaResponse<OrderUpdateResponseBody>
    /**
     * Callers may omit orderId; the default is applied here for every implementation.
     */
    suspend fun orderUpdateGetLimit(orderId: String = ""): LentaResponse<OrderUpdateLimits>

    //Cards
    suspend fun addCreditCard(card: String, phone: String): AddCardResponseBody
    suspend fun deleteCreditCard(cardId: String): Utkoresponse.BaseBody
    suspend fun addBindingCard(): LentaResponse<InitBindCardResponse>

    /**
     * Two sign-in paths follow: a phone-number one-time code and a login with password plus a
     * second factor. In each path the confirmation call takes the same inputs as its request call
     * plus the code.
     */
    suspend fun bigLentaAuthorizeOtp(phoneNumber:String):LentaResponse<SendAuthCodeResponseBody>
    suspend fun bigLentaOTPConfirmation(phoneNumber: String, code: String):LentaResponse<SuccessResponseBody>
    suspend fun bigLenta2FaConfirmation(login: String, password: String, code: String):LentaResponse<BigLenta2FaResponseBody>
    suspend fun bigLentaAuthorize2FA(login: String, password: String):LentaResponse<BigLentaAuthorizeResponseBody>
    /**
     * Both loyalty category calls take the same LoyaltyCategoriesScope type, so one scope value
     * can be reused for either.
     */
    suspend fun loyaltyCategories(scope: LoyaltyCategoriesScope): LentaResponse<LoyaltyCategoriesResponseBody>
    suspend fun loyaltyMonthlyCategories(scope: LoyaltyCategoriesScope): LentaResponse<LoyaltyMonthlyCategoriesResponseBody>
    /**
     * withdrawAmount is a Double, so fractional point amounts pass through unchanged; the cancel
     * call below takes no arguments at all.
     */
    suspend fun loyaltyApplyPointsToOrder(withdrawAmount: Double): LentaResponse<SuccessResponseBody>
    suspend fun loyaltyApplyPointsToOrderCancel(): LentaResponse<SuccessResponseBody>
    suspend fun partnerPromoList(): LentaResponse<List<BannerMain>>
    suspend fun getGoodsForChips(): LentaResponse<List<GoodsItem>>
    /**
     * ids is a List, so duplicates and an empty list are both accepted by the type.
     */
    suspend fun markAsRead(ids: List<String>): LentaResponse<MarkMessagesResponseBody>
    suspend fun markFullscreenAsWatched(fullScreenId: String): LentaResponse<MarkFullScreenAsWatchedResponseBody>
    suspend fun loyaltyGetAppliablePoints(): LentaResponse<LoyaltyGetAppliablePointsResponseBody>
    suspend fun loyaltyStatus(): LentaResponse<LoyaltyStatusResponseBody>
    suspend fun loyaltyProgram(): LentaResponse<LoyaltyProgram>
    /**
     * event is required here, as are the ids of intervalsForOrderEdit, intervals and syncedIntervals.
     */
    suspend fun fullScreens(event: String): LentaResponse<FullScreensResponseBody>
    suspend fun unreadMessagesCount(): LentaResponse<UnreadMessagesCountResponseBody>
    /**
     * Keyed by order id and wrapped in LentaResponse, whereas the two interval calls below are
     * keyed by address id and return DeliveryIntervalList directly.
     */
    suspend fun intervalsForOrderEdit(orderId: String): LentaResponse<DeliveryIntervalsResponseBody>

    suspend fun intervals(addressId: String): DeliveryIntervalList
    suspend fun syncedIntervals(addressId: String): DeliveryIntervalList
    /**
     * Not suspending. Both callbacks are required; pass {} to ignore an outcome. On
     * failure the callback receives a String.
     */
    fun logout(onSucceed: () -> Unit, onFailure: (String) -> Unit)
    /**
     * Both addressId and zoneType are required, so a caller must have the zone type in hand before
     * switching addresses.
     */
    suspend fun setTargetAddress(addressId: String, zoneType: String): Utkoresponse.BaseBody
    suspend fun userAddresses(): UserAddressesResponseBody
    suspend fun userAddressesResult(): UserAddressResult
    suspend fun setPaymentTypeAsDefault(paymentTypeId: String, type: String): Utkoresponse.BaseBody
    suspend fun editOrderInfo(editOrderInfo: EditOrderInfoParams): LentaResponse<EditOrderResponseBody>
    suspend fun applyPromocode(promocode: String): Utkoresponse.BaseBody
    suspend fun clearPromocode(): Utkoresponse.BaseBody
    suspend fun helpdeskEddy(): LentaResponse<HelpdeskEddyResponse>
    /**
     * Both parameters are nullable, so either one, or both, can be left out.
     */
    suspend fun faq(pageId: String?, faqUrl: String?): FaqResult
    /**
     * rate and tips are Strings, not numbers, and flag defaults to an empty string when omitted.
     */
    suspend fun userSentTips(rate: String, tips: String, flag: String = ""): LentaResponse<ResultResponseBody>
    suspend fun applyLoyaltyCategories(categories: List<LoyaltyCategory>): LentaResponse<SuccessResponseBody>
    /**
     * score and defaultScore are both sent as Int, so the backend receives the default score
     * alongside the chosen one.
     */
    suspend fun surveySendResult(score: Int, defaultScore: Int, comment: String): LentaResponse<SuccessResponseBody>
    suspend fun surveyGet():LentaResponse<SurveyGetResponse>
    suspend fun getSearchSuggestionsRequest(term: String): LentaResponse<SearchSuggestions>
    /**
     * selectedItems is a Map, so each key appears at most once. A second entry under the same key replaces
     * the first before the call is made.
     */
    suspend fun feedbackSend(
        orderId: String,
        rating: Int,
        comment: String,
        selectedItems: Map<String, String>
    ): LentaResponse<FeedbackSendResponseBody>

    suspend fun replacementActions(): LentaResponse<ReplacementActionsResponseBody>

    /**
     * accessToken is nullable, so the call accepts null as a value to save.
     */
    suspend fun userChatTokenSave(accessToken: String?): LentaResponse<SuccessResponseBody>
}
