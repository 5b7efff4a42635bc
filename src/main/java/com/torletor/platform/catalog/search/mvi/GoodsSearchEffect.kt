package com.torletor.platform.catalog.search.mvi

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.listing.android.data.dto.filters.GoodsPropertyDto
import com.torletor.platform.listing.android.data.dto.filters.GoodsPropertyValueDto
import com.torletor.platform.view.state.LifecycleState

/** Эффекты , порождаемые намерениями */
sealed class GoodsSearchEffect {
    // аналитика открытия экрана поиска
    object SearchScreenOpenedAnalytics {
        // записать аналитику
        object AnalyticsSend : GoodsSearchEffect()

        // экран открыт
        object ScreenOpened : GoodsSearchEffect()

        // выход с экрана поиска
        object LeftScreen : GoodsSearchEffect()
    }

    /**
     * This is a singleton, so every emission is the same instance and always compares equal to any
     * other Init.
     */
    object Init : GoodsSearchEffect()

    // уведомление показано
    object SnackbarShown : GoodsSearchEffect()

    // клавиатура открыта
    object KeyboardShown : GoodsSearchEffect()

    // Изменился статус авторизации
    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsSearchEffect()

    // Изменился статус жизненного цикла
    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsSearchEffect()

    // кнопка в состоянии ошибки нажата
    object OnErrorButtonClicked : GoodsSearchEffect()

    // перезапуск запроса завершён
    object RestartRequestEnded : GoodsSearchEffect()

    // эффекты поиска
    sealed class Search : GoodsSearchEffect() {
        // поиск по запросу
        data class MakeSearch(
            val enteredTextWhenSuggested: String,
            val text: String,
            val source: SearchForItemMethod
        ) : Search()

        // очистка результатов поиска
        object Clear : Search()

        // ввод поисковой строки
        data class SearchInput(val newText: String) : Search()
    }

    // загрузка подсказок начата
    object StartSuggestionLoading : GoodsSearchEffect()

    // результат загрузки подсказок
    sealed class SuggestionLoaded : GoodsSearchEffect() {
        data class Suggestions(val suggestions: List<String>) : SuggestionLoaded()

        /**
         * Unlike Suggestions and History, this list may be null, so consumers must handle null
         * separately from an empty list.
         */
        data class Favorites(val favorites: List<String>?) : SuggestionLoaded()

        data class History(val history: List<String>) : SuggestionLoaded()
    }

    // эффекты истории поиска
    sealed class History : GoodsSearchEffect() {
        // загрузить историю
        object Load : History()

        // добавить запрос к сохраненным
        class Add : History() {
            /**
             * The item must be assigned before this effect is compared, hashed or printed. equals,
             * hashCode and toString all read it, and reading an unassigned lateinit property
             * throws UninitializedPropertyAccessException.
             */
            lateinit var item: String

            /**
             * Two Add instances are equal when their items are equal, the same result a data class
             * would give, even though item is not a constructor parameter.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Add) return false
                return item == other.item
            }

            /**
             * Kept consistent with equals, so Add instances holding the same item produce the same
             * hash in hash-based collections.
             */
            override fun hashCode(): Int = item.hashCode()

            override fun toString(): String = "Add(item=$item)"
        }

        // удалить из сохраненных
        data class Remove(val item: String) : History()

        // очистить историю
        object Clear : History()
    }

    // очистить все примененные фильтры
    object ClearFilters : GoodsSearchEffect()

    // Эффекты получение данных о номенклатуре
    sealed class Items : GoodsSearchEffect() {
        // получение первой страницы итемов
        sealed class FirstPage : Items() {
            object Request : FirstPage()

            object Requested : FirstPage()

            /**
             * filters, filtersValues and chips may each be null independently of goods. totalCount
             * is carried as its own value rather than derived from goods.size, so it can exceed
             * the size of this page.
             */
            data class Loaded(
                val goods: List<GoodsItemDto>,
                val totalCount: Int,
                val filters: List<GoodsPropertyDto>?,
                val filtersValues: List<GoodsPropertyValueDto>?,
                val chips: List<GoodsCategoryDto>?,
                val isExperimentalChipsLoadEnabled: Boolean
            ) : FirstPage()

            /**
             * This carries the Throwable itself. Next-page failures use NextPage.RequestError
             * instead, so a handler can tell the two apart by type.
             */
            data class RequestError(val error: Throwable) : FirstPage()
        }
        // получение очередной подгруженной страницы
        sealed class NextPage : Items() {
            object ScrolledToBottom : NextPage()

            object Request : NextPage()

            data class Loaded(val goods: List<GoodsItemDto>) : NextPage()

            data class RequestError(val error: Throwable) : NextPage()

            object OnRetryClicked : NextPage()
        }

        // список прокручен к началу
        object ItemsScrolledToTop : Items()
        // применить новые фильтры
        data class ApplyFilters(val filters: List<GoodsPropertyValue>?) : Items()

        // Заполнение начального значения сортировки экрана
        data class InitSortingLoaded(val sortType: SortType) : Items()

        // Применить выбранный тип сортировки
        data class ApplySorting(val sortType: SortType) : Items()
        // список видимых при скролле индексов
        data class GoodsRowVisible(val indexes: List<Int>) : Items()
    }

    sealed class Navigate : GoodsSearchEffect() {
        data class ToGoodsDetails(val goodsId: String) : Navigate()

        object ToSort : Navigate()

        object ToFilters : Navigate()
    }

    sealed class Chips : GoodsSearchEffect() {
        object Request : Chips()

        data class Loaded(val chips: List<GoodsCategoryDto>) : Chips()

        object RequestError : Chips()

        /**
         * Select carries both id and name, while Selected carries only the id. Any consumer that
         * needs the name must take it from Select.
         */
        data class Select(val chipsId: String, val chipsName: String) : Chips()

        data class Selected(val chipsId: String) : Chips()
    }

    // Загрузка доступного количества марок.
    data class AvailableStampsLoaded(val availableStamps: Int) : GoodsSearchEffect()

    // Операции с корзиной по номенклатуре начата
    data class StartGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) :
        GoodsSearchEffect()

    // Результат операции с номенклатурой в корзине
    data class GoodsOperationResult(val result: GoodsOperationResultEffect) :
        GoodsSearchEffect()

    sealed class BottomSheet : GoodsSearchEffect() {
        data class State(val isShow: Boolean) : BottomSheet()
    }

    sealed class Stamps : GoodsSearchEffect() {
        // Операции с корзиной по номенклатуре начата с проверкой допустимости кол-ва марок
        data class StartGoodsOperationWithStampsCheck(val goodsId: String, val operation: GoodsOperationUtils.Operation) : Stamps()

        // Операции с корзиной по номенклатуре завершена ошибкой. С проверкой допустимости кол-ва марок
        object StartGoodsOperationStampsError : Stamps()

        // Показать диалог добавления марок в корзину
        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()

        // Выбор марок для добавления с товаром в корзину
        data class SelectStamps(val index: Int) : Stamps()

        // Марки для корзины выбраны
        data class StampsSelected(val index: Int) : Stamps()
    }

    data class CartItemNotify(val notifyEffect: GoodsItemNotifyEffect) : GoodsSearchEffect()
    // Смена статуса избранного
    sealed class Favorites : GoodsSearchEffect() {
        data class OnClick(val goodsId: String) : Favorites()

        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()

        /**
         * This is not a data class, so equality is by reference. Two instances with the same
         * goodsId and inFavorites are not equal, and toString does not show the fields.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }
}
