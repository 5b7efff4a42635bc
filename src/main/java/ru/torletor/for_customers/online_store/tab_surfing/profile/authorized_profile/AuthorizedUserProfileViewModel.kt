/*
 * Loads the signed-in user's profile and loyalty data from BackendApi and exposes the results as
 * LiveData and one-off event fields for the profile screen. loadProfile starts a chain inside
 * viewModelScope: the user lookup comes first, then onProfileLoaded, then loadLoyalty, and a
 * successful program load goes on to loadMonthlyCategories. An unauthorized loyalty error falls
 * back to loyaltyStatus. The loyalty program is shared through the application object: loadLoyalty
 * stores it there, loadMonthlyCategories reads it back, and logout clears it along with the user,
 * cart, addresses and preferences. Every profile-view analytics event carries source, which
 * processDeeplink changes.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui.LoyaltyCategoriesState
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.UserUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.isNotNullOrEmpty
import ru.lorrator.entity.pojo.LoyaltyProgram
import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.entity.pojo.User
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.Error
import ru.lorrator.network.backend.dto.LoyaltyCategoriesScope
import ru.lorrator.network.backend.entities.DeepLink
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.prefs.PreferencesSecApi
import ru.lorrator.settings.SettingsManager

class AuthorizedUserProfileViewModel(
    private val backendApi: BackendApi,
    private val preferencesApi: PreferencesApi,
    private val preferencesSecApi: PreferencesSecApi,
    private val userUtils: UserUtils,
    private val cartUtils: ICartUtils,
    private val analytics: Analytics,
    private val savedAddressDataSource: SavedAddressDataSource
) : ViewModel() {

    /**
     * Starts as true so progress shows at once. loadLoyalty sets it back to true, and it goes
     * false in loyaltyStatus, in loadMonthlyCategories, or in loadLoyalty's non-unauthorized error
     * branch.
     */
    val loyaltyProgress = MutableLiveData(true)
    val loyaltyError = SingleLiveEvent<Error>()
    val hasLoyaltyCard = SingleLiveEvent<Boolean>()
    val loyalty = SingleLiveEvent<LoyaltyProgram>()
    val sendBigLentaAuthCode = SingleLiveEvent<SendAuthCodeResponseBody>()
    val profile = SingleLiveEvent<User>()
    val updateMessagesCount = SingleLiveEvent<Int>()
    val deeplinkNavigation = SingleLiveEvent<MenuItemType>()

    /**
     * "direct" until processDeeplink sets it to "deep_link"; it is passed to every logViewProfile
     * call in this class.
     */
    var source: String = "direct"

    /**
     * The mutable backing field stays private; observers get the read-only loyaltyCategoriesState.
     */
    private val _loyaltyCategoriesState = MutableLiveData<LoyaltyCategoriesState>()
    val loyaltyCategoriesState: LiveData<LoyaltyCategoriesState> = _loyaltyCategoriesState

    private val _error = SingleLiveEvent<String>()
    val error: LiveData<String>
        get() = _error

    val disposable = CompositeDisposable()

    /**
     * Loads only when the lookup returns at least one user. A null or empty list posts the
     * lookup's error text instead, or "" when there is none, and loyalty loading never starts.
     */
    fun loadProfile() {
        preferencesApi.lastScreen = "profile"

        viewModelScope.launch {
            val userLookup = backendApi.userLookup()
            if (!userLookup.UserList.isNullOrEmpty()) {
                userUtils.onUserLookupLoaded(userLookup)
                onProfileLoaded()
                loadLoyalty()
            } else {
                _error.value = userLookup.error ?: ""
            }
        }
    }

    /**
     * Reached from loadLoyalty when the program request fails with the unauthorized code. It
     * clears progress, publishes the registration flag, and logs the view as "registered",
     * "not_registered" or "error".
     */
    fun loyaltyStatus() {
        viewModelScope.launch {
            val response = backendApi.loyaltyStatus()
            loyaltyProgress.value = false
            val result = response.result
            if (result != null) {
                hasLoyaltyCard.value = result.isLoyaltyRegistered
                LentaApplication.app.hasRegisteredLoyaltyCard = result.isLoyaltyRegistered
                if (result.isLoyaltyRegistered) {
                    analytics.logViewProfile(source, "registered", false, false, null)
                } else {
                    analytics.logViewProfile(source, "not_registered", false, false, null)
                }
            } else {
                analytics.logViewProfile(source, "error", false, false, null)
                response.error?.let {
                    loyaltyError.value = it
                }
            }
        }
    }

    /**
     * On success it stores the program globally and derives hasLoyaltyCard from whether cardNumber
     * is non-empty. It then calls loadMonthlyCategories, which is what clears the progress flag on
     * this path.
     */
    fun loadLoyalty() {
        viewModelScope.launch {
            loyaltyProgress.value = true
            val response1 = backendApi.loyaltyProgram()
            val result = response1.result

            if (result != null) {
                LentaApplication.app.loyaltyProgram = result

                hasLoyaltyCard.value = result.cardNumber.isNotNullOrEmpty()
                analytics.setUserData(userUtils.user, cartUtils.cart)
                LentaApplication.app.hasRegisteredLoyaltyCard = true

                loadMonthlyCategories()
            } else {
                response1.error?.let {
                    // Only the 6015 code defined by isUnauthorized takes this branch; any other
                    // error is logged and emitted here.
                    if (it.isUnauthorized) {
                        loyaltyStatus()
                    } else {
                        loyaltyProgress.value = false
                        analytics.logViewProfile(source, "error", false, false, null)
                        loyaltyError.value = it
                    }
                }
            }
        }
    }

    /**
     * Takes the first CURRENT and the first NEXT entry. For example, CURRENT holding [a, b] and
     * NEXT holding [] gives selectedMonthlyCategory = CURRENT and needSelectNextMonthCategories =
     * true, and the analytics flags are true and false.
     */
    fun loadMonthlyCategories() {
        viewModelScope.launch {
            val response = backendApi.loyaltyMonthlyCategories(LoyaltyCategoriesScope.BOTH)
            loyaltyProgress.value = false
            val result = response.result

            if (result != null) {
                val monthlyCategories = result.monthlyCategories
                val currentCategory = monthlyCategories.firstOrNull {
                    it.type == MonthlyCategoryType.CURRENT
                }
                val nextCategory = monthlyCategories.firstOrNull {
                    it.type == MonthlyCategoryType.NEXT
                }
                // Reads the program that loadLoyalty stored on the application object, so this
                // call depends on loadLoyalty having run first.
                loyalty.value = LentaApplication.app.loyaltyProgram

                // The categories state is published only when both months exist; the analytics
                // event below is logged either way.
                if (currentCategory != null && nextCategory != null) {
                    _loyaltyCategoriesState.value = LoyaltyCategoriesState(
                        monthlyLoyaltyCategories = monthlyCategories,
                        selectedMonthlyCategory = currentCategory,
                        needSelectNextMonthCategories = nextCategory.categories.isEmpty()
                    )
                }

                analytics.logViewProfile(
                    source,
                    "linked",
                    currentCategory?.categories?.isNotEmpty() ?: false,
                    nextCategory?.categories?.isNotEmpty() ?: false,
                    loyalty.value?.level
                )
            } else {
                response.error?.let {
                    loyaltyError.value = it
                }
            }
        }
    }

    /**
     * Requests a code for the phone held by userUtils. It posts the result if there is one,
     * otherwise the error message; if both are absent, nothing is emitted.
     */
    fun requestSendingCode() {
        viewModelScope.launch {
            val phone = userUtils.phone
            val response = backendApi.bigLentaAuthorizeOtp(phone)
            response.result
                ?.let {
                    sendBigLentaAuthCode.value = it
                }
                ?: run {
                    response.error?.message
                        ?.let {
                            _error.value = it
                        }
                }
        }
    }

    /**
     * Uses the user that userUtils cached from the lookup; it does nothing when no user is cached.
     */
    fun onProfileLoaded() {
        userUtils.user?.let { user ->
            profile.value = user
            updateMessagesCount.value = user.unreadMessagesCount
        }
    }

    fun isFaqLoyality(): Boolean {
        return FeatureProvider.isFaqLoyality().value
    }

    /**
     * Replaces only the selected category with the first one of the given type, keeping the list
     * and the flag. It does nothing before the state is loaded or when no category has that type.
     */
    fun selectMonthlyCategory(monthlyCategory: MonthlyCategoryType) {
        _loyaltyCategoriesState.value?.let {
            it.monthlyLoyaltyCategories?.firstOrNull { it.type == monthlyCategory }
                ?.let { activeMonthlyCategory ->
                    _loyaltyCategoriesState.value =
                        _loyaltyCategoriesState.value?.copy(selectedMonthlyCategory = activeMonthlyCategory)
                }
        }
    }

    fun logout() {
        // Empty callbacks make the server logout fire-and-forget; the local cleanup below runs
        // without waiting for it.
        backendApi.logout({}, {})
        analytics.logLogoutSuccess()
        val app = LentaApplication.app

        app.addressUtils.addresses = ArrayList()

        app.userUtils.onUserLogout()
        app.cartUtils.removeCart()
        app.hasRegisteredLoyaltyCard = false
        app.loyaltyProgram = null
        // Called after the user and cart are cleared, so analytics receives the post-logout
        // values.
        analytics.setUserData(app.userUtils.user, app.cartUtils.cart)
        SettingsManager.clear()
        preferencesSecApi.clear()
        // Only the stored address list is cleared asynchronously; everything above has already
        // been reset on the calling thread.
        viewModelScope.launch {
            savedAddressDataSource.saveAddresses(emptyList())
        }
    }

    /**
     * Sets source to "deep_link" even for types with no mapping, which fall into else and emit no
     * navigation. FAVORITE and FAVORITES both lead to FAVORITES.
     */
    fun processDeeplink(type: DeepLink.Type) {
        source = "deep_link"
        when (type) {
            DeepLink.Type.FAVORITE, DeepLink.Type.FAVORITES ->
                deeplinkNavigation.value = MenuItemType.FAVORITES
            DeepLink.Type.LAST -> deeplinkNavigation.value = MenuItemType.PAST_PURCHASE
            DeepLink.Type.ORDERS -> deeplinkNavigation.value = MenuItemType.HISTORY
            DeepLink.Type.MESSAGE -> deeplinkNavigation.value = MenuItemType.MESSAGES
            DeepLink.Type.CHAT -> deeplinkNavigation.value = MenuItemType.SUPPORT_CHAT
            DeepLink.Type.TEMPLATES -> deeplinkNavigation.value = MenuItemType.TEMPLATES
            else -> {}
        }
    }

    fun getUnreadSupportMessagesCount(): Int {
        return preferencesApi.supportUnreadMessagesCount
    }

}

/**
 * True only when the error code equals 6015; loadLoyalty uses it to choose loyaltyStatus.
 */
val Error.isUnauthorized: Boolean get() = code == 6015
