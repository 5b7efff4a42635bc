/*
 * Acts as the app's single backend gateway. It sends two styles of JSON-RPC-like calls and turns
 * every outcome, including thrown exceptions, into a response object instead of an exception.
 * Typed calls pass a request object and a handler to the first `execute`. Calls using the second
 * `execute` build a JSON string with `createRequest`, whose head carries device, client and
 * marketing identifiers. Both paths open a monitoring transaction per call, close it as OK or
 * ERROR, and rethrow only coroutine cancellation. `init` must run before any call because the
 * stored APIs and storage are `lateinit`. Response heads from the second path update the stored
 * access token and the `userIsAuthorized` flag. Intervals and order creation run in two steps: a
 * call that returns a pending request key, then a `ResponseLookup` with that key.
 */
package ru.lorrator.network.backend

import com.adjust.sdk.Adjust
import com.google.gson.Gson
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Call
import retrofit2.HttpException
import ru.torletor.network.backend.dto.FeedbackSendParams
import ru.torletor.network.backend.dto.FeedbackSendRequest
import ru.torletor.network.backend.dto.FeedbackSendResponseBody
import ru.torletor.network.backend.dto.FullScreenParams
import ru.torletor.network.backend.dto.FullScreenRequestBody
import ru.torletor.network.backend.dto.LoyaltyStatusRequest
import ru.torletor.network.backend.dto.MarkAsReadParams
import ru.torletor.network.backend.dto.MarkAsWatchedParams
import ru.torletor.network.backend.dto.MarkFullScreenAsWatchedRequestBody
import ru.torletor.network.backend.dto.MarkMessagesAsReadRequest
import ru.torletor.network.backend.dto.OrderUpdateGetLimitParams
import ru.torletor.network.backend.dto.OrderUpdateGetLimitRequest
import ru.torletor.network.backend.dto.OrderUpdateRequest
import ru.torletor.network.backend.dto.PartnersPromoRequest
import ru.torletor.network.backend.dto.PaymentOrderParams
import ru.torletor.network.backend.dto.PaymentOrderRequest
import ru.torletor.network.backend.dto.SendAuthCodeParams
import ru.lorrator.entity.pojo.AddCardResponseBody
import ru.lorrator.entity.pojo.BannerMain
import ru.lorrator.entity.pojo.BigLenta2FaResponseBody
import ru.lorrator.entity.pojo.BigLentaAuthorizeResponseBody
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.DeliveryIntervalList
import ru.lorrator.entity.pojo.DeliveryIntervalSearchResponseBody
import ru.lorrator.entity.pojo.DeliveryIntervalsResponseBody
import ru.lorrator.entity.pojo.EditOrderResponseBody
import ru.lorrator.entity.pojo.Faq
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
import ru.lorrator.entity.pojo.OrderAddResponseBody
import ru.lorrator.entity.pojo.OrderList
import ru.lorrator.entity.pojo.OrderPaymentTypeChangeResult
import ru.lorrator.entity.pojo.OrderUpdateLimits
import ru.lorrator.entity.pojo.OrderUpdateResponseBody
import ru.lorrator.entity.pojo.PaymentOrderResponseBody
import ru.lorrator.entity.pojo.PaymentTypeSearchResponseBody
import ru.lorrator.entity.pojo.PaymentTypesResponseBody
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
import ru.lorrator.entity.pojo.Utkerror
import ru.lorrator.entity.pojo.Utkorequest
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.entity.pojo.LogoutCallback
import ru.lorrator.entity.pojo.intervalsForOrderEditHandler
import ru.lorrator.entity.pojo.loyaltyApplyPointsToOrderCancelHandler
import ru.lorrator.entity.pojo.loyaltyApplyPointsToOrderHandler
import ru.lorrator.entity.pojo.loyaltyCategoriesHandler
import ru.lorrator.entity.pojo.loyaltyGetAppliablePointsHandler
import ru.lorrator.entity.pojo.loyaltyMonthlyCategoriesHandler
import ru.lorrator.entity.pojo.loyaltyProgramHandler
import ru.lorrator.entity.pojo.loyaltyStatusHandler
import ru.lorrator.entity.pojo.markAsReadHandler
import ru.lorrator.entity.pojo.request.CartFromOrderAdd
import ru.lorrator.entity.pojo.request.CartItemDelete
import ru.lorrator.entity.pojo.request.CartItemModify
import ru.lorrator.entity.pojo.request.CartLookup
import ru.lorrator.entity.pojo.request.FaqRequestBody
import ru.lorrator.entity.pojo.request.ModifyCartItemReturn
import ru.lorrator.entity.pojo.request.OrderLookup
import ru.lorrator.monitoring.MonitoringImpl
import ru.lorrator.monitoring.TransactionStatus
import ru.lorrator.network.GlobalVariables
import ru.lorrator.network.api.body.request.CartModify
import ru.lorrator.network.backend.dto.AddPaymentCardRequest
import ru.lorrator.network.backend.dto.ApplyLoyaltyCategoriesParams
import ru.lorrator.network.backend.dto.ApplyLoyaltyCategoriesRequest
import ru.lorrator.network.backend.dto.ApplyPromocodeRequest
import ru.lorrator.network.backend.dto.BigLenta2FaConfirmationParams
import ru.lorrator.network.backend.dto.BigLenta2FaConfirmationRequest
import ru.lorrator.network.backend.dto.BigLentaAuthorizeParams
import ru.lorrator.network.backend.dto.BigLentaAuthorizeRequest
import ru.lorrator.network.backend.dto.BigLentaOtpAuthorizationRequest
import ru.lorrator.network.backend.dto.BigLentaOtpConfirmationParams
import ru.lorrator.network.backend.dto.BigLentaOtpConfirmationRequest
import ru.lorrator.network.backend.dto.CancelOrderRequest
import ru.lorrator.network.backend.dto.CreateOrderRequest
import ru.lorrator.network.backend.dto.DeliveryIntervalsForEditOrderParams
import ru.lorrator.network.backend.dto.DeliveryIntervalsForEditOrderRequest
import ru.lorrator.network.backend.dto.EditEmailRequestBody
import ru.lorrator.network.backend.dto.EditOrderInfoParams
import ru.lorrator.network.backend.dto.EditOrderInfoRequest
import ru.lorrator.network.backend.dto.HelpdeskEddyRequest
import ru.lorrator.network.backend.dto.IntervalsRequestBody
import ru.lorrator.network.backend.dto.LoyaltyApplyPointsToOrderCancelRequest
import ru.lorrator.network.backend.dto.LoyaltyApplyPointsToOrderParams
import ru.lorrator.network.backend.dto.LoyaltyApplyPointsToOrderRequest
import ru.lorrator.network.backend.dto.LoyaltyCategoriesParams
import ru.lorrator.network.backend.dto.LoyaltyCategoriesRequest
import ru.lorrator.network.backend.dto.LoyaltyCategoriesScope
import ru.lorrator.network.backend.dto.LoyaltyChipsCarouselRequest
import ru.lorrator.network.backend.dto.LoyaltyGetAppliablePointsRequest
import ru.lorrator.network.backend.dto.LoyaltyMonthlyCategoriesRequest
import ru.lorrator.network.backend.dto.LoyaltyProgramRequest
import ru.lorrator.network.backend.dto.OrderPaymentTypeChange
import ru.lorrator.network.backend.dto.OrderResetPaymentUrl
import ru.lorrator.network.backend.dto.PaymentTypesSearchRequestBody
import ru.lorrator.network.backend.dto.PendingRequestKeyResponseBody
import ru.lorrator.network.backend.dto.QueryText
import ru.lorrator.network.backend.dto.SearchSuggestionsRequest
import ru.lorrator.network.backend.dto.SurveyGetRequest
import ru.lorrator.network.backend.dto.SurveySendResultParam
import ru.lorrator.network.backend.dto.SurveySendResultRequest
import ru.lorrator.network.backend.dto.UserChatTokenSaveParams
import ru.lorrator.network.backend.dto.UserChatTokenSaveRequest
import ru.lorrator.network.backend.dto.UserSentTipsParams
import ru.lorrator.network.backend.dto.UserSentTipsRequest
import ru.lorrator.network.backend.entity_mapper.AddCreditCardMapperToDto
import ru.lorrator.network.backend.entity_mapper.ApplyLoyaltyCategoriesMappers
import ru.lorrator.network.backend.entity_mapper.DeleteCreditCardMapperToDto
import ru.lorrator.network.backend.entity_mapper.OrderLookupMapper
import ru.lorrator.network.backend.entity_mapper.PaymentTypesResultMapperFromDto
import ru.lorrator.network.backend.entity_mapper.PersonalInformationMapperToDto
import ru.lorrator.network.backend.entity_mapper.SetCreditCardAsDefaultMapperToDto
import ru.lorrator.network.backend.entity_mapper.SetTargetAddressMapperToDto
import ru.lorrator.network.backend.entity_mapper.map
import ru.lorrator.network.backend.executor.JrpcExecutor
import ru.lorrator.prefs.PreferencesComposite
import ru.lorrator.storage.NetworkStorageApi
import timber.log.Timber

/**
 * A Kotlin `object`, so all state below is process-wide. The authorization flag, cached
 * identifiers and listeners are shared by every caller.
 */
object BackendImpl : BackendApi, JrpcExecutor {

    /**
     * Both APIs are assigned only in `init`. Reading either before `init` throws
     * `UninitializedPropertyAccessException`; `logout` reads `lentaOldRestApi` directly.
     */
    lateinit var lentaOldRestApi: LentaOldRestApi
    lateinit var lentaApi: LentaApi

    /**
     * Holds at most one listener: each call to the setter replaces the previous one, and passing
     * null clears it. It is exposed read-only through the getter below.
     */
    private var userAuthorizationChangedListenerOld: ((authorized: Boolean) -> Unit)? = null
    override fun setOnUserAuthorizationChangedListenerOld(listener: ((authorized: Boolean) -> Unit)?) {
        userAuthorizationChangedListenerOld = listener
    }
    val onUserAuthorizationChangedListenerOld get() = userAuthorizationChangedListenerOld

    /**
     * Same single-slot rule as the listener above. A new listener replaces the old one and null
     * removes it.
     */
    private var userAuthorizationChangedListener: ((authorized: Boolean) -> Unit)? = null
    override fun setOnUserAuthorizationChangedListener(listener: ((authorized: Boolean) -> Unit)?) {
        userAuthorizationChangedListener = listener
    }
    val onUserAuthorizationChangedListener get() = userAuthorizationChangedListener



    /**
     * Set only in `init`. The identifier getters fall back to these preferences, so reading them
     * before `init` throws.
     */
    private lateinit var prefs: PreferencesComposite
    /**
     * Its `token` is read and overwritten by `process` whenever a response head carries a
     * different access token.
     */
    private lateinit var networkStorageApi: NetworkStorageApi
    val monitoring = MonitoringImpl

    /**
     * Starts false. `logout`, error code 21 in `execute`, and a specific error message in
     * `enqueueGetError` set it to false through `setValueAndCallListener`. `process` sets it to
     * true when a response head lists the "buyer" session group.
     */
    val userIsAuthorized = BaseAtomicBoolean(false, UserIsAuthorizedListener)

    /**
     * Stores the dependencies and snapshots four preference values into the private caches, so
     * later request heads can be built without reading preferences each time.
     */
    override fun init(
        preferences: PreferencesComposite,
        networkStorageApi: NetworkStorageApi,
        lentaOldRestApi: LentaOldRestApi,
        lentaApi: LentaApi
    ) {
        BackendImpl.lentaOldRestApi = lentaOldRestApi
        BackendImpl.lentaApi = lentaApi
        this.prefs = preferences
        this.networkStorageApi = networkStorageApi

        // A snapshot that is empty here is not stored; the matching getter then reads preferences
        // on every access until the app restarts. Only `init` assigns these caches.
        cachedDeviceId = preferences.deviceId
        cachedClient = this.prefs.appInfo
        cachedMarketingPartnerKey = this.prefs.marketingPartnerKey
        cachedAndroidId = this.prefs.androidId
    }

    /**
     * Read from `GlobalVariables` on every access with no caching, so a value changed there
     * appears in the next `createRequest` head.
     */
    val advertisingId: String
        get() {
            return GlobalVariables.advertisingId
        }

    /**
     * Like `advertisingId`, this is not cached here. Each request head gets whatever
     * `GlobalVariables` holds at that moment.
     */
    val experiments: String
        get() {
            return GlobalVariables.experiments
        }

    /**
     * A non-empty snapshot taken in `init` wins over preferences from then on. For example, if the
     * snapshot is "", every read goes to `prefs.marketingPartnerKey` instead.
     */
    private var cachedMarketingPartnerKey: String = ""
    val marketingPartnerKey: String
        get() {
            return cachedMarketingPartnerKey.ifEmpty {
                prefs.marketingPartnerKey
            }
        }

    /**
     * The client string placed in each request head. It uses the same rule: the cached value if
     * non-empty, otherwise the current `prefs.appInfo`.
     */
    private var cachedClient: String = ""
    val client: String
        get() {
            return cachedClient.ifEmpty {
                prefs.appInfo
            }
        }

    /**
     * The device id sent in each request head. The `init` snapshot wins when non-empty, otherwise
     * `prefs.deviceId` is read on each access.
     */
    private var cachedDeviceId: String = ""
    val deviceId: String
        get() {
            return cachedDeviceId.ifEmpty {
                prefs.deviceId
            }
        }

    /**
     * Used by `logout` as the first argument to `lentaOldRestApi.logout`. The cache falls back to
     * preferences when empty.
     */
    private var cachedAndroidId: String = ""
    val androidId: String get() {
        return cachedAndroidId.ifEmpty {
            prefs.androidId
        }
    }

    /**
     * Password login through the typed path. The handler decides what the response holds;
     * `execute` adds only monitoring and exception conversion.
     */
    override suspend fun bigLentaAuthorize2FA(
        login: String,
        password: String
    ): LentaResponse<BigLentaAuthorizeResponseBody> {
        val params = BigLentaAuthorizeParams(login, password)
        return execute(BigLentaAuthorizeRequest(params), ::bigLentaAuthorize2FAHandler)
    }

    /**
     * Starts phone-based login by sending the phone number. The code sent to the user is then
     * checked by `bigLentaOTPConfirmation`.
     */
    override suspend fun bigLentaAuthorizeOtp(phone: String): LentaResponse<SendAuthCodeResponseBody> {
        val params = SendAuthCodeParams(phone)
        return execute(BigLentaOtpAuthorizationRequest(params), ::bigLentaAuthorizeOtpHandler)
    }

    /**
     * Second step of password login. It resends login and password together with the confirmation
     * code.
     */
    override suspend fun bigLenta2FaConfirmation(
        login: String,
        password: String,
        code: String
    ): LentaResponse<BigLenta2FaResponseBody> {
        val params = BigLenta2FaConfirmationParams(login, password, code)
        return execute(BigLenta2FaConfirmationRequest(params), ::bigLenta2FaConfirmationHandler)
    }

    /**
     * Confirms the phone code. Only the phone and code are sent, with no session data added here.
     */
    override suspend fun bigLentaOTPConfirmation(
        phone: String,
        code: String
    ): LentaResponse<SuccessResponseBody> {
        val params = BigLentaOtpConfirmationParams(phone, code)
        return execute(BigLentaOtpConfirmationRequest(params), ::bigLentaOTPConfirmationHandler)
    }

    /**
     * Collapses the response to errors only. Errors inside the body win; when the body is null, as
     * after a timeout, the envelope errors from `processingErrorUtkoRest` are used.
     */
    override suspend fun updateEmail(email: String, firstName: String, lastName: String): Utkoresponse.BaseBody {
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::updateEmailResponse,
            methodName = "UserModify",
            requestJson = createRequest("UserModify", EditEmailRequestBody(email, firstName, lastName))
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    /**
     * Uses the same "UserModify" method as `updateEmail`, but the body is the whole user mapped by
     * `PersonalInformationMapperToDto`.
     */
    override suspend fun updatePersonalInformation(user: User): Utkoresponse.BaseBody {
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::updatePersonalInformationResponse,
            methodName = "UserModify",
            requestJson = createRequest("UserModify", PersonalInformationMapperToDto.map(user))
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    /**
     * The JSON holds only a head. The avatar is passed to a new `UpdateAvatarResponse` built per
     * call, and the lambda hands that handler the method name and JSON.
     */
    override suspend fun updateAvatar(avatar: String): UserLookup {
        val utko = execute<UserLookup>(
            function = { method, requestJson -> UpdateAvatarResponse(avatar)(method, requestJson) },
            methodName = "UserAvatarModify",
            requestJson = createRequest("UserAvatarModify")
        )
        val body = utko.body
        return UserLookup(
            body?.UserList,
            body?.errors ?: utko.errors
        )
    }

    /**
     * Unlike `userLookup`, the user list stays null when the body is null. Callers get null plus
     * the envelope errors.
     */
    override suspend fun deleteAvatar(): UserLookup {
        val utko = execute<UserLookup>(
            function = ::deleteAvatarResponse,
            methodName = "UserAvatarDelete",
            requestJson = createRequest("UserAvatarDelete")
        )
        val body = utko.body
        return UserLookup(
            body?.UserList,
            body?.errors ?: utko.errors
        )
    }

    /**
     * Not suspending: the authorization flag is cleared before the request is queued. Listeners
     * therefore see the logout even if the network call later fails.
     */
    override fun logout(onSuccess: () -> Unit, onError: (error: String) -> Unit) {
        userIsAuthorized.setValueAndCallListener(false)
        // `process` skips raising the authorization flag for this method name. A "buyer" group in
        // the logout response head therefore cannot re-authorize the user.
        val method = "userSessionDelete"
        val requestJson = createRequest(method)
        val call =
            lentaOldRestApi.logout(androidId, method, requestJson)
        // Runs asynchronously through Retrofit's `enqueue`. `LogoutCallback` wraps the success
        // callback and errors arrive as a message string.
        enqueue(
            call = call,
            onSuccess = LogoutCallback(onSuccess),
            onError = onError
        )
    }

    /**
     * A plain `LentaRequest` carries only the method name here. A new `ReplacementActions` handler
     * is created on each call.
     */
    override suspend fun replacementActions(): LentaResponse<ReplacementActionsResponseBody> {
        val request = LentaRequest(method = "noproductactions")
        return execute(request, ReplacementActions()::invoke)
    }

    /**
     * Sends the whole id list in one request. An empty list is passed through without a local
     * check.
     */
    override suspend fun markAsRead(idList: List<String>): LentaResponse<MarkMessagesResponseBody> {
        val params = MarkAsReadParams(idList)
        val request = MarkMessagesAsReadRequest(params)
        return execute(request, ::markAsReadHandler)
    }

    /**
     * Method-only request. A fresh `UnreadMessagesCount` handler is used per call, as in
     * `replacementActions`.
     */
    override suspend fun unreadMessagesCount(): LentaResponse<UnreadMessagesCountResponseBody> {
        val request = LentaRequest(method = "MessageGetUnreadCount")
        return execute(request, UnreadMessagesCount()::invoke)
    }

    /**
     * Returns the address list, which may be null, together with errors. Body errors are preferred
     * over envelope errors.
     */
    override suspend fun userAddresses(): UserAddressesResponseBody {
        val utko = execute<UserAddressesResponseBody>(
            function = ::userAddressesResponse,
            methodName = "UserAddressSearch",
            requestJson = createRequest("UserAddressSearch")
        )
        val body = utko.body
        return UserAddressesResponseBody(
            body?.result,
            body?.errors ?: utko.errors
        )
    }

    /**
     * Picks one error string: the body's `error` first, otherwise the first envelope error's
     * message. For example, a timeout leaves the body null, so the single message from
     * `processingErrorUtkoRest` becomes `Error`. With neither present, `Success` is returned,
     * possibly holding null.
     */
    override suspend fun userAddressesResult(): UserAddressResult {
        val utko = execute<UserAddressesResponseBody>(
            function = ::userAddressesResultResponse,
            methodName = "UserAddressSearch",
            requestJson = createRequest("UserAddressSearch")
        )
        val body = utko.body
        val error = body?.error ?: utko.errors?.firstOrNull()?.message
        return if (error != null) {
            UserAddressResult.Error(error)
        } else {
            UserAddressResult.Success(body?.result)
        }
    }

    /**
     * The user list defaults to an empty `ArrayList`, so callers always get a non-null list even
     * when the request failed.
     */
    override suspend fun userLookup(): UserLookup {
        val utko = execute<UserLookup>(
            function = ::userLookupResponse,
            methodName = "UserLookup",
            requestJson = createRequest("UserLookup")
        )
        val body = utko.body
        return UserLookup(
            body?.UserList ?: ArrayList(),
            body?.errors ?: utko.errors
        )
    }

    /**
     * Asks for full-screen items tied to an event name. The event string is passed through
     * unchanged.
     */
    override suspend fun fullScreens(event: String): LentaResponse<FullScreensResponseBody> {
        val params = FullScreenParams(event)
        val request = FullScreenRequestBody(params)
        return execute(request, ::fullScreensHandler)
    }

    /**
     * Reports one full-screen item as watched by its id.
     */
    override suspend fun markFullscreenAsWatched(fullScreenId: String): LentaResponse<MarkFullScreenAsWatchedResponseBody> {
        val request = MarkFullScreenAsWatchedRequestBody(MarkAsWatchedParams(fullScreenId))
        return execute(request, ::markFullscreenAsWatchedHandler)
    }

    /**
     * Fetches edit limits for one order.
     */
    override suspend fun orderUpdateGetLimit(orderId: String): LentaResponse<OrderUpdateLimits> {
        val request = OrderUpdateGetLimitRequest(OrderUpdateGetLimitParams(orderId))
        return execute(request, ::orderUpdateGetLimitHandler)
    }

    /**
     * The request is built with no arguments, so nothing order-specific is added here.
     */
    override suspend fun updateOrder(): LentaResponse<OrderUpdateResponseBody> {
        val request = OrderUpdateRequest()
        return execute(request, ::updateOrderHandler)
    }

    override suspend fun loyaltyStatus(): LentaResponse<LoyaltyStatusResponseBody> {
        val request = LoyaltyStatusRequest()
        return execute(request, ::loyaltyStatusHandler)
    }

    override suspend fun loyaltyProgram(): LentaResponse<LoyaltyProgram> {
        val request = LoyaltyProgramRequest()
        return execute(request, ::loyaltyProgramHandler)
    }

    /**
     * The scope is sent as its `toString()` in lower case. For example, a value printing as "ALL"
     * is sent as "all".
     */
    override suspend fun loyaltyCategories(scope: LoyaltyCategoriesScope): LentaResponse<LoyaltyCategoriesResponseBody> {
        val request = LoyaltyCategoriesRequest(LoyaltyCategoriesParams(scope.toString().lowercase()))
        return execute(request, ::loyaltyCategoriesHandler)
    }

    /**
     * Uses the same lower-case scope conversion as `loyaltyCategories`, but with the monthly
     * request type and handler.
     */
    override suspend fun loyaltyMonthlyCategories(scope: LoyaltyCategoriesScope): LentaResponse<LoyaltyMonthlyCategoriesResponseBody> {
        val request = LoyaltyMonthlyCategoriesRequest(LoyaltyCategoriesParams(scope.toString().lowercase()))
        return execute(request, ::loyaltyMonthlyCategoriesHandler)
    }

    /**
     * The chosen categories are mapped into request DTOs before sending. The mapping itself lives
     * in `ApplyLoyaltyCategoriesMappers`.
     */
    override suspend fun applyLoyaltyCategories(categories: List<LoyaltyCategory>): LentaResponse<SuccessResponseBody> {
        val params = ApplyLoyaltyCategoriesParams(ApplyLoyaltyCategoriesMappers.map(categories))
        val request = ApplyLoyaltyCategoriesRequest(params)
        return execute(request, ::applyLoyaltyCategoriesHandler)
    }

    /**
     * The rating, comment and selected items map are forwarded as given, with no range or
     * emptiness check here.
     */
    override suspend fun feedbackSend(
        orderId: String,
        rating: Int,
        comment: String,
        selectedItems: Map<String, String>
    ): LentaResponse<FeedbackSendResponseBody> {
        val params = FeedbackSendParams(
            orderId = orderId,
            rating = rating,
            comment = comment,
            selectedItems = selectedItems
        )
        val request = FeedbackSendRequest(params)
        return execute(request, ::feedbackSendHandler)
    }

    override suspend fun userSentTips(
        orderId: String,
        uuStaffId: String,
        amount: String
    ): LentaResponse<ResultResponseBody> {
        // The staff id goes out as `tipsRecipient`, and the amount stays a string, so any
        // formatting is the caller's job.
        val params = UserSentTipsParams(
            orderId = orderId,
            tipsRecipient = uuStaffId,
            tipsAmount = amount
        )
        val request = UserSentTipsRequest(params)
        return execute(request, ::userSentTipsHandler)
    }

    /**
     * Returns the partner banners as a list. The whole conversion is done by the handler.
     */
    override suspend fun partnerPromoList(): LentaResponse<List<BannerMain>> {
        val request = PartnersPromoRequest()
        return execute(request, ::partnerPromoListHandler)
    }

    /**
     * Keeps the order id and payment URL from the body, each null when the body is missing. Body
     * errors are preferred over envelope errors.
     */
    override suspend fun orderPaymentTypeChange(change: OrderPaymentTypeChange): OrderPaymentTypeChangeResult {
        val utko = execute<OrderPaymentTypeChangeResult>(
            function = ::orderPaymentTypeChangeResponse,
            methodName = "OrderPaymentTypeChange",
            requestJson = createRequest("OrderPaymentTypeChange", change)
        )
        val body = utko.body
        return OrderPaymentTypeChangeResult(
            body?.orderId,
            body?.paymentUrl,
            body?.errors ?: utko.errors
        )
    }

    /**
     * Sent under the generic "OrderModify" method with a body that carries only the order id.
     */
    override suspend fun orderResetPaymentUrl(orderId: String): Utkoresponse.BaseBody {
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::orderResetPaymentUrlResponse,
            methodName = "OrderModify",
            requestJson = createRequest("OrderModify", OrderResetPaymentUrl(orderId))
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    override suspend fun orderLookup(orderId: String): OrderList {
        val utko = execute<OrderList>(
            function = ::orderLookupResponse,
            methodName = "OrderLookup",
            requestJson = createRequest("OrderLookup", OrderLookup(orderId))
        )
        val body = utko.body
        // The result is built first, then passed through `normalizeOrderItemsCount`. That
        // extension is brought into scope by `with(OrderLookupMapper)`.
        val result = OrderList(
            body?.OrderList,
            body?.GoodsItemList,
            body?.errors ?: utko.errors
        )
        return with(OrderLookupMapper) { result.normalizeOrderItemsCount() }
    }

    /**
     * Starts card binding with a request that has no parameters.
     */
    override suspend fun addBindingCard(): LentaResponse<InitBindCardResponse> {
        val request = AddPaymentCardRequest()
        return execute(request, ::addBindingCardHandler)
    }

    /**
     * Sends the order, the chosen payment type and the URL to return to. The outcome is left to
     * the handler.
     */
    override suspend fun pay(
        orderId: String,
        paymentTypeId: String,
        returnUrl: String
    ): LentaResponse<PaymentOrderResponseBody> {
        val params = PaymentOrderParams(orderId, paymentTypeId, returnUrl)
        val request = PaymentOrderRequest(params)
        return execute(request, ::payHandler)
    }

    override suspend fun cartLookup(cartLookup: CartLookup): CartList {
        val utko = execute<CartList>(
            function = ::cartLookupResponse,
            methodName = "CartLookup",
            requestJson = createRequest("CartLookup", cartLookup)
        )
        // The `map` extension from `entity_mapper` turns the whole envelope into the returned
        // `CartList`. The same call is used by every cart item method below.
        return utko.map()
    }

    /**
     * Returns only errors. Callers that need the updated cart must request it separately.
     */
    override suspend fun cartModify(cartModify: CartModify): Utkoresponse.BaseBody {
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::cartModifyResponse,
            methodName = "CartModify",
            requestJson = createRequest("CartModify", cartModify)
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    override suspend fun cartFromOrderAdd(
        orderId: String,
        forUpdate: Boolean,
        cartItemReturn: ModifyCartItemReturn
    ): CartList {
        // `forUpdate` and the return options are sent together with the order id.
        val utko = execute<CartList>(
            function = ::cartFromOrderAddResponse,
            methodName = "CartFromOrderAdd",
            requestJson = createRequest("CartFromOrderAdd", CartFromOrderAdd(orderId, forUpdate, cartItemReturn))
        )
        return utko.map()
    }

    override suspend fun cartItemModify(
        goodsItemId: String,
        quantity: Int,
        chipsPerItem: Int,
        cartItemReturn: ModifyCartItemReturn
    ): CartList {
        // A quantity of 0 is routed to CartItemDelete; CartItemModify is never sent with a zero
        // quantity.
        if (quantity == 0) {
            return cartItemDelete(goodsItemId = goodsItemId, cartItemReturn = cartItemReturn)
        }
        // `chipsPerItem` is sent alongside the quantity. Only a zero quantity changes the route;
        // negative values are forwarded.
        val utko = execute<CartList>(
            function = ::cartItemModifyResponse,
            methodName = "CartItemModify",
            requestJson = createRequest("CartItemModify", CartItemModify(goodsItemId, quantity, chipsPerItem, cartItemReturn))
        )
        return utko.map()
    }

    override suspend fun cartItemDelete(
        goodsItemId: String,
        cartItemReturn: ModifyCartItemReturn
    ): CartList {
        // Also reached from `cartItemModify` when the quantity is 0. The result is mapped the same
        // way as other cart results.
        val utko = execute<CartList>(
            function = ::cartItemDeleteResponse,
            methodName = "CartItemDelete",
            requestJson = createRequest("CartItemDelete", CartItemDelete(goodsItemId, cartItemReturn))
        )
        return utko.map()
    }

    /**
     * Sent under the method name "CartItemClearAdd" with no body. Only errors come back.
     */
    override suspend fun clearCart(): Utkoresponse.BaseBody {
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::clearCartResponse,
            methodName = "CartItemClearAdd",
            requestJson = createRequest("CartItemClearAdd")
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    override suspend fun faq(pageId: String?, faqUrl: String?): FaqResult {
        val request = createRequest("FaqSearch", FaqRequestBody(pageId, faqUrl))
        val utko = execute<Faq>(
            function = ::faqResponse,
            methodName = "FaqSearch",
            requestJson = request
        )
        // The body is passed on whole, and only the envelope errors are given separately. Errors
        // held inside the body stay there.
        return FaqResult(utko.body, utko.errors)
    }

    /**
     * The caller-built params are wrapped unchanged into the typed request.
     */
    override suspend fun editOrderInfo(params: EditOrderInfoParams): LentaResponse<EditOrderResponseBody> {
        val request = EditOrderInfoRequest(params)
        return execute(request, ::editOrderInfoHandler)
    }

    override suspend fun getPaymentTypes(
        isNeedToSave: Boolean,
        orderId: String?
    ): PaymentTypeSearchResponseBody {
        val rawResponse = execute<PaymentTypesResponseBody>(
            function = ::getPaymentTypesResponse,
            methodName = "PaymentTypeSearch",
            requestJson = createRequest(
                "PaymentTypeSearch",
                PaymentTypesSearchRequestBody(
                    isNeedToSave,
                    orderId
                )
            )
        )
        // The body is mapped only when present. With no body, `mappedPaymentTypes` is null and
        // only the errors carry information.
        val mappedPaymentTypes = rawResponse.body?.let {
            PaymentTypesResultMapperFromDto.map(it)
        }
        val body = rawResponse.body
        return PaymentTypeSearchResponseBody(
            mappedPaymentTypes,
            body?.errors ?: rawResponse.errors
        )
    }

    override suspend fun addCreditCard(returnUrl: String, failureUrl: String): AddCardResponseBody {
        val addCreditCardDto = AddCreditCardMapperToDto.map(returnUrl, failureUrl)
        val response = execute<AddCardResponseBody>(
            function = ::addCreditCardResponse,
            methodName = "PaymentBindingAdd",
            requestJson = createRequest("PaymentBindingAdd", addCreditCardDto)
        )
        // Returns the card form URL from the body, null on failure. Body errors are preferred over
        // envelope errors.
        val body = response.body
        return AddCardResponseBody(
            body?.formUrl,
            body?.errors ?: response.errors
        )
    }

    /**
     * The card id goes through a mapper into the "PaymentBindingRemove" body. Only errors are
     * returned.
     */
    override suspend fun deleteCreditCard(cardId: String): Utkoresponse.BaseBody {
        val deleteCreditCardDto = DeleteCreditCardMapperToDto.map(cardId)
        val response = execute<Utkoresponse.BaseBody>(
            function = ::deleteCreditCardResponse,
            methodName = "PaymentBindingRemove",
            requestJson = createRequest("PaymentBindingRemove", deleteCreditCardDto)
        )
        val body = response.body
        return Utkoresponse.BaseBody(
            body?.errors ?: response.errors
        )
    }

    override suspend fun setPaymentTypeAsDefault(
        orderId: String,
        cardId: String
    ): Utkoresponse.BaseBody {
        // Both ids are mapped into one DTO. A new `SetPaymentTypeAsDefaultResponse` handler is
        // used per call.
        val setAsDefaultDto = SetCreditCardAsDefaultMapperToDto.map(orderId, cardId)
        val response = execute<Utkoresponse.BaseBody>(
            function = SetPaymentTypeAsDefaultResponse()::invoke,
            methodName = "PaymentTypeSaveDefault",
            requestJson = createRequest("PaymentTypeSaveDefault", setAsDefaultDto)
        )
        val body = response.body
        return Utkoresponse.BaseBody(
            body?.errors ?: response.errors
        )
    }

    override suspend fun syncedIntervals(addressId: String): DeliveryIntervalList {
        val requestBody = IntervalsRequestBody(addressId)
        val rawResponse = execute<DeliveryIntervalList>(
            function = SyncedIntervalsResponse()::invoke,
            methodName = "UserAddressDeliveryIntervalSearchsynced",
            requestJson = createRequest("UserAddressDeliveryIntervalSearchsynced", requestBody)
        )
        // Missing interval lists become empty lists. Unlike most methods here, envelope errors win
        // over body errors.
        val body = rawResponse.body
        val expressDeliveryIntervals = body?.expressDeliveryIntervals ?: listOf()
        val plannedDeliveryIntervals = body?.plannedDeliveryIntervals ?: listOf()
        val errors = rawResponse.errors ?: body?.errors
        return DeliveryIntervalList(
            expressDeliveryIntervals,
            plannedDeliveryIntervals,
            errors
        )
    }

    override suspend fun intervals(addressId: String): DeliveryIntervalList {

        // First step: request a pending key for the intervals search. Errors from this step are
        // returned at once with no intervals.
        val rawIntervals = pendingRequestKey("UserAddressDeliveryIntervalSearch", IntervalsRequestBody(addressId))
        if (rawIntervals.errors != null) return DeliveryIntervalList(utkerrors = rawIntervals.errors)

        // Second step: a missing key is passed on as "" and the lookup result is returned as is.
        return proceedIntervalsRequestKey(rawIntervals.pendingRequestKey ?: "")

    }

    /**
     * Получает интервалы доставки по ключу отложенного запроса из [intervals]
     */
    suspend fun proceedIntervalsRequestKey(requestKey: String): DeliveryIntervalList {
        // The key is wrapped in the same DTO type that carried it back and sent as
        // "ResponseLookup".
        val requestBody = PendingRequestKeyResponseBody(requestKey)
        val rawResponse = execute<DeliveryIntervalSearchResponseBody>(
            function = ::proceedIntervalsRequestKeyResponse,
            methodName = "ResponseLookup",
            requestJson = createRequest("ResponseLookup", requestBody)
        )
        val body = rawResponse.body
        val expressDeliveryIntervals =
            body?.response?.body?.expressDeliveryIntervals ?: listOf()
        val plannedDeliveryIntervals =
            body?.response?.body?.plannedDeliveryIntervals ?: listOf()
        // Takes the first non-null error array in this order: the envelope, the lookup body, the
        // nested response, then the nested body.
        val errors = rawResponse.errors ?: body?.errors ?: body?.response?.errors ?: body?.response?.body?.errors
        return DeliveryIntervalList(
            expressDeliveryIntervals,
            plannedDeliveryIntervals,
            errors
        )
    }

    override suspend fun intervalsForOrderEdit(orderId: String): LentaResponse<DeliveryIntervalsResponseBody> {
        val request = DeliveryIntervalsForEditOrderRequest(
            DeliveryIntervalsForEditOrderParams(orderId)
        )
        // Uses the typed path, unlike the two-step `intervals`.
        return execute(request, ::intervalsForOrderEditHandler)
    }

    override suspend fun createOrder(paymentTypeId: String, paymentBindingId: String?, isStrictMode: Boolean): OrderList {

        // First step of order creation, using the same pending-key flow as `intervals`.
        // `paymentBindingId` may be null.
        val rawDraftOrder = pendingRequestKey(
            "OrderAdd",
            CreateOrderRequest(
                paymentTypeId = paymentTypeId,
                paymentBindingId = paymentBindingId,
                isStrictMode = isStrictMode
            )
        )
        if (rawDraftOrder.errors != null) return OrderList(utkerrors = rawDraftOrder.errors)
        // Errors from the first step end the flow before any lookup. Otherwise the key, or "" when
        // missing, goes to `proceedOrderAddRequestKey`.
        return proceedOrderAddRequestKey(rawDraftOrder.pendingRequestKey ?: "")

    }

    override suspend fun cancelOrder(
        orderId: String,
        reasonId: String,
        comment: String
    ): Utkoresponse.BaseBody {
        // Sends the reason id under the field `cancellationReasonId`. Only errors are returned.
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::cancelOrderResponse,
            methodName = "OrderCancel",
            requestJson = createRequest("OrderCancel", CancelOrderRequest(
                orderId = orderId,
                cancellationReasonId = reasonId,
                comment = comment
            ))
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    /**
     * Sends the code as entered, with no trimming here. Body errors are preferred over envelope
     * errors.
     */
    override suspend fun applyPromocode(promocode: String): Utkoresponse.BaseBody {
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::applyPromocodeResponse,
            methodName = "CartPromocodeAdd",
            requestJson = createRequest("CartPromocodeAdd", ApplyPromocodeRequest(promocode))
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    /**
     * Method-only request under "CartPromocodeDelete". Only errors come back.
     */
    override suspend fun clearPromocode(): Utkoresponse.BaseBody {
        val utko = execute<Utkoresponse.BaseBody>(
            function = ::clearPromocodeResponse,
            methodName = "CartPromocodeDelete",
            requestJson = createRequest("CartPromocodeDelete")
        )
        val body = utko.body
        return Utkoresponse.BaseBody(body?.errors ?: utko.errors)
    }

    /**
     * Shared first step for any method that answers with a pending key. `body` may be null.
     * Envelope errors win over body errors.
     */
    internal suspend fun pendingRequestKey(
        methodName: String,
        body: Any?
    ): PendingRequestKeyResponseBody {
        val utko = execute<PendingRequestKeyResponseBody>(
            function = ::pendingRequestKeyResponse,
            methodName = methodName,
            requestJson = createRequest(methodName, body)
        )
        val requestKeyBody = utko.body
        return PendingRequestKeyResponseBody(
            requestKeyBody?.pendingRequestKey,
            utko.errors ?: requestKeyBody?.errors
        )
    }


    /**
     * Looks up the deferred "OrderAdd" result. Orders and goods come from the nested body, with
     * errors from the envelope, the body, then the nested response.
     */
    suspend fun proceedOrderAddRequestKey(requestKey: String): OrderList {

        val utko = execute<OrderAddResponseBody>(
            function = ProceedOrderAddRequestKeyResponse()::invoke,
            methodName =  "ResponseLookup",
            requestJson = createRequest("ResponseLookup", PendingRequestKeyResponseBody(requestKey))
        )
        val body = utko.body
        val orders = body?.response?.body?.OrderList
        val goodsItems = body?.response?.body?.GoodsItemList
        val errors = utko.errors ?: body?.errors ?: body?.response?.errors
        return OrderList(
            orders,
            goodsItems,
            errors
        )
    }

    /**
     * The head reads the identifier getters at call time. The Adjust id becomes "" when the SDK
     * returns null.
     */
    fun createRequest(
        method: String,
        body: Any? = null,
        requestUID: String = "",
        traceId: String = "") : String {
        val head = Utkorequest.Head(
            method,
            requestUID,
            traceId,
            client,
            deviceId,
            advertisingId,
            marketingPartnerKey,
            experiments,
            Adjust.getAdid() ?: ""
        )
        // Gson leaves out null fields by default, so with `body` null the JSON has no "body" key.
        val request = Utkorequest(head, body)
        return Gson().toJson(request)
    }

    /**
     * Wraps a typed call in one monitoring transaction. A result whose `error` is set is returned,
     * not thrown, after the transaction is closed as ERROR.
     */
    override suspend fun <T> execute(
        request: LentaRequest,
        function: suspend (LentaRequest) -> LentaResponse<T>
    ) : LentaResponse<T> {

        val transaction = monitoring.startTransaction(request.method, "http")

        try {
            val result = function(request)

            val error = result.error
            if (error != null) {
                // The response error is reported only when `needSendError` allows it. The
                // transaction is closed as ERROR either way.
                if (needSendError(request.method, error.code)) {
                    monitoring.responseError(
                        methodName = request.method,
                        request = Gson().toJson(request),
                        message = error.message
                    )
                }
                monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
                return result

            } else {
                monitoring.finishTransaction(transaction, TransactionStatus.OK)
                return result

            }

        } catch (e: CancellationException) {
            monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
            throw e
        } catch (e: Exception) {
            transaction.setThrowable(e)
            monitoring.responseError(request.method, Gson().toJson(request), e.localizedMessage)
            monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
            return processingJrpcException(e)

        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> processingJrpcException(e : Exception): LentaResponse<T> {
        when (e) {
            is HttpException -> {
                val responseBody = e.response()?.errorBody()?.string()
                return try {
                    Gson().fromJson(responseBody, LentaResponse::class.java) as LentaResponse<T>?
                        ?: LentaResponse(null, Error(message = "Ошибка выполнения запроса"))
                } catch (e: Exception) {
                    LentaResponse(null, Error(message = "Подключение не удалось - внутренняя ошибка сервера."))
                }
            }
            is MalformedJsonException -> {
                return LentaResponse(null, Error(message = "Ошибка выполнения запроса"))
            }
            is SocketTimeoutException, is UnknownHostException -> {
                return LentaResponse(null, Error(message = "Нет подключения к интернету. Проверьте соединение."))
            }
            else -> {
                return LentaResponse(null, Error(message = "Подключение не удалось - внутренняя ошибка сервера."))
            }
        }
    }

    /**
     * Не слать ошибки loyaltyGet с кодом 6015
     */
    fun needSendError(method: String, code: Int?): Boolean {
        // Returns false only when the method is "loyaltyGet" and the code is 6015. For example,
        // ("loyaltyGet", 6015) gives false, while ("loyaltyGet", null) and ("other", 6015) both
        // give true.
        return method != "loyaltyGet" || code == null || code != 6015
    }


    /**
     * String-based counterpart of the typed `execute`. Here error responses are not passed to
     * `responseError`; only exceptions are.
     */
    suspend fun <T> execute(
        function: suspend (method: String, requestJson: String) -> Utkoresponse<T>,
        methodName: String,
        requestJson: String
    ) : Utkoresponse<T> {
        val transaction = monitoring.startTransaction(methodName, "http")

        try {
            val utko = function(methodName, requestJson)
            // The head is handled before errors are checked, so a token or session change is
            // applied even when the body carries an error.
            utko.head?.let { process(it, methodName) }

            // Envelope errors take priority; body errors are checked only when the body is a
            // `Utkoresponse.BaseBody`. Only the first error is examined.
            val error = utko.errors?.firstOrNull()
                ?: (utko.body as? Utkoresponse.BaseBody)?.errors?.firstOrNull()

            if (error != null) {

                // Code 21 clears the authorization flag. Other error codes leave it unchanged.
                if (error.code == 21) {
                    userIsAuthorized.setValueAndCallListener(false)
                }

                monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
                return utko

            } else {
                monitoring.finishTransaction(transaction, TransactionStatus.OK)
                return utko

            }

        } catch (e: CancellationException) {
            monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
            throw e
        } catch (e: Exception) {
            transaction.setThrowable(e)
            monitoring.responseError(methodName, requestJson, e.localizedMessage)
            monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
            // Other exceptions never escape. They become a Utkoresponse with null head and body and
            // a one-element errors array, so callers only need to inspect errors.
            return processingErrorUtkoRest<T>(e)

        }

    }

    /**
     * Branch order matters. `MalformedJsonException` and `SocketTimeoutException` are both
     * `IOException` subclasses, so they must come before the `IOException` branch, which also
     * catches `UnknownHostException`. Only `HttpException` keeps a real code; for example, HTTP
     * 503 gives `Utkerror(503, ...)`, and every other branch uses -1.
     */
    fun <T> processingErrorUtkoRest(e: Exception): Utkoresponse<T> {

        val errorlist = mutableListOf<Utkerror>()
        when(e) {
            is MalformedJsonException -> {
                errorlist += Utkerror(-1, "Ошибка выполнения запроса")
            }
            is SocketTimeoutException -> {
                errorlist += Utkerror(-1, "Нет подключения к интернету. Проверьте соединение.")
            }
            is IOException -> {
                errorlist += Utkerror(-1, "Нет подключения к интернету. Проверьте соединение.")
            }
            is HttpException -> {
                errorlist += Utkerror(e.code(), "Ошибка сервера")
            }
            else -> {
                errorlist += Utkerror(-1, "Подключение не удалось - внутренняя ошибка сервера.")
            }
        }

        return Utkoresponse<T>(null, null, errorlist.toTypedArray())
    }

    fun <B: Any> enqueueGetError(body: B): String? {

        try {
            // `declaredFields` covers only fields declared by the body's own class, not inherited
            // ones. When no field is named "errors", the result is null.
            val errors = body.javaClass.declaredFields.find { it.name == "errors" } ?: return null

            // Needed to read the field when it is not public. Without it, `get` would throw.
            errors.isAccessible = true
            // A field that holds something other than a `Utkerror` array throws
            // `ClassCastException`, which is handled below.
            val error = (errors.get(body) as Array<Utkerror>?)?.firstOrNull()?.message

            // Only this exact message clears the authorization flag and records a logout in
            // monitoring.
            if (error == "Необходима авторизация") {
                userIsAuthorized.setValueAndCallListener(false)
                monitoring.logout("error message is $error")
            }

            return error

        } catch (casteException: ClassCastException) {
            Timber.e(casteException)
            return "Подключение не удалось - внутренняя ошибка сервера."
        }

    }

    fun <B> enqueue(
        call: Call<Utkoresponse<B>>,
        onSuccess: (response: Utkoresponse<B> ) -> Unit,
        onError: (error: String) -> Unit) {
        // The transaction is named after the call's "x-mob-method" header and handed to
        // `EnqueueCallback` together with the callbacks.
        val transaction = monitoring.startTransaction(methodName(call), "http")
        // The callbacks and call are cast to `Any`-typed forms so one `EnqueueCallback` type can
        // serve every body type. They are then cast back to the callback type Retrofit expects.
        @Suppress("UNCHECKED_CAST")
        call.enqueue(EnqueueCallback(onSuccess as (Utkoresponse<Any>) -> Unit, transaction, onError, call as Call<Any>) as retrofit2.Callback<Utkoresponse<B>>)
    }

    override suspend fun setTargetAddress(addressId: String, zoneType: String): Utkoresponse.BaseBody {
        // Address id and zone type are mapped into one DTO. A fresh `SetTargetAddressResponse`
        // handler is used per call.
        val setTargetAddressDto = SetTargetAddressMapperToDto.map(addressId, zoneType)
        val response = execute<Utkoresponse.BaseBody>(
            function = SetTargetAddressResponse()::invoke,
            methodName = "userAddressSelectedSet",
            requestJson = createRequest("userAddressSelectedSet", setTargetAddressDto)
        )
        val body = response.body
        return Utkoresponse.BaseBody(
            body?.errors ?: response.errors
        )
    }

    /**
     * Asks how many points can be applied. The result feeds the amount passed to
     * `loyaltyApplyPointsToOrder`.
     */
    override suspend fun loyaltyGetAppliablePoints(): LentaResponse<LoyaltyGetAppliablePointsResponseBody> {
        val request = LoyaltyGetAppliablePointsRequest()
        return execute(request, ::loyaltyGetAppliablePointsHandler)
    }

    override suspend fun loyaltyApplyPointsToOrder(amount: Double): LentaResponse<SuccessResponseBody> {
        // The amount is sent as a `Double` with no local bounds check.
        val request = LoyaltyApplyPointsToOrderRequest(LoyaltyApplyPointsToOrderParams(amount))
        return execute(request, ::loyaltyApplyPointsToOrderHandler)
    }

    /**
     * Parameterless request that cancels applied points.
     */
    override suspend fun loyaltyApplyPointsToOrderCancel(): LentaResponse<SuccessResponseBody> {
        val request = LoyaltyApplyPointsToOrderCancelRequest()
        return execute(request, ::loyaltyApplyPointsToOrderCancelHandler)
    }

    override suspend fun userChatTokenSave(userToken: String?): LentaResponse<SuccessResponseBody> {
        // A null token is sent as an empty string.
        val request = UserChatTokenSaveRequest(UserChatTokenSaveParams(userToken.orEmpty()))
        return execute(request, ::userChatTokenSaveHandler)
    }

    /**
     * Carousel goods for chips come back as a list built by the handler.
     */
    override suspend fun getGoodsForChips(): LentaResponse<List<GoodsItem>> {
        val request = LoyaltyChipsCarouselRequest()
        return execute(request, ::getGoodsForChipsHandler)
    }

    override suspend fun getSearchSuggestionsRequest(query: String): LentaResponse<SearchSuggestions> {
        // The query text is wrapped in `QueryText` unchanged, with no minimum length here.
        val request = SearchSuggestionsRequest(QueryText(query))
        return execute(request, ::getSearchSuggestionsRequestHandler)
    }

    override suspend fun surveyGet(): LentaResponse<SurveyGetResponse> {
        val request = SurveyGetRequest()
        // A new `SurveyGet` handler is created per call.
        return execute(request, SurveyGet()::invoke)
    }

    override suspend fun surveySendResult(
        score: Int,
        defaultScore: Int,
        comment: String
    ): LentaResponse<SuccessResponseBody> {
        // The score, default score and comment are forwarded as given.
        val surveySendResultParam = SurveySendResultParam(
            score,
            defaultScore,
            comment
        )
        val surveySendResultRequest = SurveySendResultRequest(surveySendResultParam)
        return execute(surveySendResultRequest, SurveySendResult()::invoke)
    }

    override suspend fun helpdeskEddy(): LentaResponse<HelpdeskEddyResponse> {
        val request = HelpdeskEddyRequest()
        // Parameterless request; the whole response is built by the handler.
        return execute(request, ::helpdeskEddyHandler)
    }

    fun process(head: Utkoresponse.Head, method: String) {

        val token = networkStorageApi.token

        // The stored token is replaced only when the head carries a non-null token that differs. A
        // head without a token keeps the old one.
        if (head.accessToken != null && token != head.accessToken) {
            networkStorageApi.token = head.accessToken
        }

        // Membership in the "buyer" group can only raise the flag. A head without that group never
        // lowers it here, and "userSessionDelete" is excluded so a logout reply cannot log the
        // user back in.
        val isAuthorized = head.sessionGroups?.contains("buyer") == true

        if (isAuthorized && method != "userSessionDelete") {
            userIsAuthorized.setValueAndCallListener(isAuthorized)
        }
    }

    fun <T> methodName(call: Call<T>): String {
        // Reads the header from the request the call would send. When the header is absent, the
        // transaction is named "unknown".
        return call.request().header("x-mob-method") ?: "unknown"
    }


}
