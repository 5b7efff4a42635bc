/*
 * Keeps loaded promotions and the latest loader error in LiveData, and starts a load on creation.
 * It passes itself to the loader as the listener, and each callback writes a mutable holder that
 * the read-only getters expose.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.entity.pojo.PromoactionList
import ru.lorrator.network.api.requests.PromoactionsLoaderRequest

class PromoActionsViewModel : ViewModel(), PromoactionsLoaderRequest.PromoactionsLoaderListener {
    @JvmField
    val promoActionList = MutableLiveData<ArrayList<PromoactionList.Promoaction>>()
    @JvmField
    val errorMessage = MutableLiveData<String>()

    val promoActions: LiveData<ArrayList<PromoactionList.Promoaction>>
        get() = promoActionList

    fun getErrorMessage(): LiveData<String> = errorMessage

    init {
        loadPromoActions()
    }

    fun loadPromoActions() {
        PromoactionsLoaderRequest(this).get()
    }

    override fun onPromoactionsLoaded(promoactionList: PromoactionList) {
        promoactionList?.let {
            // LiveData setValue must run on the main thread, so this callback must arrive there.
            promoActionList.value = it.PromoactionList
        }
    }

    override fun onPromoactionsLoaderError(text: String?) {
        errorMessage.value = text
    }

}
