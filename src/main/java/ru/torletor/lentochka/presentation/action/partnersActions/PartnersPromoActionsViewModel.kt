/*
 * Loads partner promo banners from the backend and turns a tapped banner into a navigation route.
 * loadPromoActions fills the list LiveData and fires a one-shot loaded event. partnerPromoClick
 * logs the tap against that list, stores the position, then posts a route through a single-fire
 * event. Click logging depends on the list having been loaded first, because the banner's position
 * is looked up in it.
 */
package ru.torletor.lentochka.presentation.action.partnersActions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.entity.pojo.BannerMain
import ru.lorrator.network.backend.BackendApi

class PartnersPromoActionsViewModel : ViewModel() {

    private val backendApi: BackendApi = ToolsModule.provideBackendApi()

    private val mutablePartnerPromoList = MutableLiveData<List<BannerMain>>()
    val partnerPromoList: LiveData<List<BannerMain>> = mutablePartnerPromoList
    private val mutablePartnerPromoListLoaded = SingleLiveEvent<Boolean>()
    val partnerPromoListLoaded: LiveData<Boolean> = mutablePartnerPromoListLoaded
    private val errorMessage = MutableLiveData<String>()
    private val mutablePartnerPromoNavigation = SingleLiveEvent<PartnerPromoRoute>()
    val partnerPromoNavigation: LiveData<PartnerPromoRoute> = mutablePartnerPromoNavigation

    var hasPartnersPromo: Boolean = false

    /**
     * Changed only by partnerPromoClick, so it keeps the last tapped position until the next tap.
     */
    var selectedPosition: Int = 0
        private set

    fun loadPromoActions() {
        viewModelScope.launch {
            val response = backendApi.partnerPromoList()
            val result = response.result
            if (result != null) {
                mutablePartnerPromoList.postValue(result)
                // An empty but non-null result still counts as loaded and fires the event, with
                // this flag left false.
                hasPartnersPromo = result.isNotEmpty()
                mutablePartnerPromoListLoaded.value = true
            } else {
                // If both result and error are null, no LiveData changes and the loaded event
                // never fires.
                response.error?.let {
                    errorMessage.value = it.message
                }
            }
        }
    }

    fun partnerPromoClick(banner: BannerMain, selectedPosition: Int) {
        logPartnerPromoClicked(banner)
        this.selectedPosition = selectedPosition
        viewModelScope.launch {
            // The first matching branch wins, so a non-blank Href always gives Landing. A banner
            // with blank Href, non-blank PromoactionId and IsSet false goes to Promoaction. A
            // banner with every id blank falls back to Landing.
            val route = when {
                !banner.Href.isNullOrBlank() -> PartnerPromoRoute.Landing(banner)
                !banner.PromoactionId.isNullOrBlank() && banner.IsSet -> PartnerPromoRoute.ProductSet(banner)
                !banner.PromoactionId.isNullOrBlank() -> PartnerPromoRoute.Promoaction(banner)
                !banner.GoodsCategoryId.isNullOrBlank() -> PartnerPromoRoute.Catalog(banner)
                !banner.GoodsItemId.isNullOrBlank() -> PartnerPromoRoute.GoodDetails(banner)
                else -> PartnerPromoRoute.Landing(banner)
            }
            mutablePartnerPromoNavigation.postValue(route)
        }
    }

    fun logPartnerPromoClicked(main: BannerMain) {
        partnerPromoList.value?.apply {
            val bannerName = main.Title
            // Matching is by Id, not by object identity. The position sent is 1-based: the third
            // banner logs "3", and a banner missing from the list logs "0" because indexOfFirst
            // returns -1. Before the list loads, nothing is logged.
            val bannerPosition = this.indexOfFirst { it.Id == main.Id }
            AnalyticsImpl.logPartnerBannerShown(bannerName, (bannerPosition + 1).toString())
        }
    }
}
