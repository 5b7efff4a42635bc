/*
 * Backs a loyalty program screen by loading the program details, the monthly categories and the
 * goods payable with chips from BackendApi in viewModelScope. Each result, progress flag and error
 * message is exposed as LiveData. The categories load works out whether next month's categories
 * still need choosing. If the program data has already arrived, it also sends one details-shown
 * analytics event, so loadLoyalty has to complete first for that event to fire. Cart and favorite
 * actions pass the tapped GoodsItem straight on.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui.LoyaltyCategoriesState
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.cart.domain.CartItemModifyParam
import ru.lorrator.cart.domain.CartItemModifyUseCase
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.LoyaltyProgram
import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.dto.LoyaltyCategoriesScope

internal class LoyaltyProgramViewModel(
    private val backendApi: BackendApi,
    private val cartItemModifyUseCase: CartItemModifyUseCase
) : ViewModel() {

    val loyaltyProgram = MutableLiveData<LoyaltyProgram>()
    val loyaltyProgress = MutableLiveData(false)
    val loyaltyError = MutableLiveData<String>()

    val categoriesProgress = MutableLiveData(false)
    val categoriesError = MutableLiveData<String>()
    private val _loyaltyCategoriesState = MutableLiveData<LoyaltyCategoriesState>()
    val loyaltyCategoriesState: LiveData<LoyaltyCategoriesState> = _loyaltyCategoriesState

    /**
     * Limits the details-shown event to once per ViewModel instance, even when the categories are
     * loaded again.
     */
    private var isLoyaltyDetailsShownEventSent: Boolean = false

    fun loadMonthlyCategories() {
        viewModelScope.launch {
            categoriesProgress.value = true
            val response = backendApi.loyaltyMonthlyCategories(LoyaltyCategoriesScope.BOTH)
            categoriesProgress.value = false
            response.result?.let {
                // If there is no NEXT entry, the categories state is left unchanged.
                val categoriesForNextMonth = it.monthlyCategories.find { it.type == MonthlyCategoryType.NEXT }
                // For example, a NEXT entry with no categories sets needSelectNextMonthCategories
                // to true, meaning the user still has to pick them.
                categoriesForNextMonth?.let { monthlyCategory ->
                    _loyaltyCategoriesState.value =
                        LoyaltyCategoriesState(
                            monthlyLoyaltyCategories = it.monthlyCategories,
                            needSelectNextMonthCategories = monthlyCategory.categories.isEmpty()
                        )
                }

                // The event is skipped while the program data is missing, so it can still fire on
                // a later categories load.
                loyaltyProgram.value?.let { programData ->
                    if (isLoyaltyDetailsShownEventSent.not()) {
                        val categoriesForCurrentMonth =
                            it.monthlyCategories.find { it.type == MonthlyCategoryType.CURRENT }
                        // Titles are sorted by order, so orders 2 and 1 with titles B and A log as
                        // [A, B]. A missing month logs false and an empty list.
                        AnalyticsImpl.logLoyaltyDetailShown(
                            pointsCount = programData.level,
                            points = programData.points,
                            pointsForNextMonth = programData.chips,
                            canBurnPoints = categoriesForCurrentMonth?.categories?.isNotEmpty() ?: false,
                            burnedPoints = categoriesForNextMonth?.categories?.isNotEmpty() ?: false,
                            categories = categoriesForCurrentMonth?.categories?.sortedBy { it.order }?.map { it.title } ?: emptyList(),
                            categoriesNextMonth = categoriesForNextMonth?.categories?.sortedBy { it.order }?.map { it.title } ?: emptyList()
                        )
                        // The flag is set only after the event is logged.
                        isLoyaltyDetailsShownEventSent = true
                    }
                }
            } ?: run {
                // Errors from the categories load go to categoriesError, apart from loyaltyError.
                response.error?.let {
                    categoriesError.value = it.message
                }
            }
        }
    }

    fun loadLoyalty() {
        viewModelScope.launch {
            loyaltyProgress.value = true
            val response = backendApi.loyaltyProgram()
            loyaltyProgress.value = false
            response.result?.let {
                loyaltyProgram.value = it
            } ?: run {
                response.error?.let {
                    loyaltyError.value = it.message
                }
            }
        }
    }

    /**
     * Reads the current value of the feature flag on each call.
     */
    fun isFaqLoyality(): Boolean = FeatureProvider.isFaqLoyality().value

    val goodsForChips = MutableLiveData<List<GoodsItem>>()
    fun getGoodsForChips() {
        viewModelScope.launch {
            val response = backendApi.getGoodsForChips()
            response.result?.let {
                goodsForChips.value = it
            } ?: run {
                response.error?.let {
                    // Failures loading goods are reported through loyaltyError, which the program
                    // load also uses.
                    loyaltyError.value = it.message
                }
            }
        }
    }

    fun onAddToCart(item: GoodsItem) {
        viewModelScope.launch {
            // The item's current InCartCount is sent as the quantity, and the use case result is
            // not observed here.
            cartItemModifyUseCase.execute(
                CartItemModifyParam(
                    goodItemId = item.Id,
                    quantity = item.InCartCount,
                    chipsPerItem = item.chipsPerItem
                )
            )
        }
    }

    fun onFavoriteClick(item: GoodsItem) {
        // Runs immediately on the caller's thread instead of inside viewModelScope.
        FavoriteItemModifyRequest(null).modify(item)
    }
}
