package com.torletor.platform.catalog.scanHistory.mvi

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.LifecycleState

/**
 * Состояние скрина истории сканирования
 *
 * @param screenUuid - id скрина
 * @param listingScreenAnalyticsWasSent - флаг, показывающий была ли отправлена аналитика открытия экрана
 * @param isAuthorized - флаг, показывающий авторизован ли пользователь
 * @param goodsItemsState - состояние списка товаров
 * @param stampsState - состояние штампов
 * @param snackbarType - тип отображаемого snackbar
 * @param commonError - общая ошибка экрана
 * @param isShowBottomSheet - флаг отображения BottomSheet
 * @param lifecycleState - состояние жизненного цикла экрана
 * */
data class ScanHistoryState(
    val screenUuid: String,
    val listingScreenAnalyticsWasSent: Boolean,
    val isAuthorized: Boolean?,
    val goodsItemsState: GoodsItemsState,
    val stampsState: StampsState,
    val snackbarType: SnackbarType?,
    val commonError: Throwable?,
    val isShowBottomSheet: Boolean,
    val lifecycleState: LifecycleState
) {

    /**
     * Состояние списка товаров
     *
     * @param categoryId - идентификатор категории
     * @param isInitLoading - флаг состояния начальной загрузки
     * @param isLoading - индикатор загрузки
     * @param items - список товаров с признаком анимации
     * @param localGoods - мапа локальных товаров
     * @param updatedSyncedGoods - список обновлённых синхронизированных товаров
     * @param needScrollItemsToTop - нужно ли скроллить список с товарами наверх
     * */
    data class GoodsItemsState(
        val categoryId: String?,
        val isInitLoading: Boolean,
        val isLoading: Boolean,
        val items: List<GoodsWithAnimation>?,
        val localGoods: Map<String, LocalGoods>,
        val updatedSyncedGoods: List<Goods>?,
        val needScrollItemsToTop: Boolean
    ) {
        /**
         * Подставляет в товары из [items] текст лейбла и цены из совпадающих по id товаров [updatedSyncedGoods];
         * товары без совпадения остаются без изменений
         */
        fun getUpdatedGoodsWithAnimation(): List<GoodsWithAnimation>? = items
            ?.map { goodsWithAnimation ->
                with(updatedSyncedGoods?.firstOrNull { it.id == goodsWithAnimation.goods.id }) {
                    // No match, or updatedSyncedGoods is null: the item is returned unchanged, so
                    // the result keeps the same length and order as items. If several synced goods
                    // share an id, firstOrNull means the first one wins.
                    if (this == null) {
                        goodsWithAnimation
                    } else {
                        // Only the label text and prices come from the synced goods. Every other
                        // field of the goods, and the animation wrapper itself, stays as it was in
                        // items.
                        goodsWithAnimation.copy(
                            goods = goodsWithAnimation.goods.copy(
                                imageLabelText = this.imageLabelText,
                                prices = this.prices
                            )
                        )
                    }
                }
            }
    }

    /**
     * Состояние штампов
     *
     * @param availableStamps - кол-во доступных штампов
     * @param stampsBottomSheetState - переменная состояния Bottom Sheet со штампами
     * */
    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState
    )

    /**
     * Состояние для передачи штампов в Bottom Sheet
     *
     * @param selectedGoodsId - идентификатор товара
     * @param sortedStamps - список отсортированных штампов
     * @param selectedTabIndex - индекс выбранного таба
     * */
    data class StampsBottomSheetState(
        val selectedGoodsId: String?,
        val sortedStamps: List<Goods.GoodsPromoChipsPrice>,
        val selectedTabIndex: Int
    )

    /**
     * Тип отображения snackbar. Может быть ошибка,
     * недостаточно фишек или подписка/отписка на уведомления
     */
    sealed class SnackbarType {
        data class Error(val throwable: Throwable) : SnackbarType()
        /**
         * Sealed, so a when over Chips is exhaustive, and a when over SnackbarType can match every
         * chip case with one "is Chips" branch.
         */
        sealed class Chips : SnackbarType() {
            object NotEnough : Chips()
        }

        /**
         * Subscribe and Unsubscribe share this sealed parent, so a handler can treat both
         * notification results in a single branch.
         */
        sealed class Notify : SnackbarType() {
            object Subscribe : Notify()
            object Unsubscribe : Notify()
        }
    }
}
