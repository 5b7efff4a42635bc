/*
 * Stores the order-edit hint visibility flag through PreferencesPersistentApi. Reads and writes
 * pass straight through, with nothing cached in this class.
 */
package ru.torletor.lentochka.order.success.data.repository

import ru.torletor.lentochka.order.success.domain.repository.OrderSuccessRepository
import ru.lorrator.prefs.PreferencesPersistentApi

class OrderSuccessRepositoryImpl (
    private val preferencesPersistentApi: PreferencesPersistentApi) :
    OrderSuccessRepository {
    override fun isVisibleOrderEditHint(): Boolean {
        return preferencesPersistentApi.isVisibleOrderEditHint()
    }

    /**
     * The value is handed on unchanged.
     */
    override fun setVisibilityOrderEditHint(visibility: Boolean) {
        preferencesPersistentApi.setVisibilityOrderEditHint(visibility)
    }
}
