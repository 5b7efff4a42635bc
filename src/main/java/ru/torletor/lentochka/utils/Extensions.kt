package ru.torletor.lentochka.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.search.Address
import java.text.SimpleDateFormat
import java.util.Locale
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.activity.BackNavigationListener
import ru.torletor.lentochka.activity.BaseActivity
import ru.lorrator.entity.pojo.PromoactionList
import ru.lorrator.network.GlobalVariables
import ru.lorrator.network.api.requests.FullAddress
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

/**
 * Allow getting context as a BaseActivity type if it has one.
 *
 * @return [BaseActivity] or null.
 */
fun Activity.getBaseActivity(): BaseActivity? {
    // Null for any activity that is not a BaseActivity; callers must handle that case.
    return when (this) {
        is BaseActivity -> this
        else -> null
    }
}

/**
 * Allow getting context as a BackNavigationListener type if it has one.
 *
 * @return [BackNavigationListener] or null.
 */
fun Activity.getBackNavigationListener(): BackNavigationListener? {
    return when (this) {
        is BackNavigationListener -> this
        else -> null
    }
}

/**
 * Register NetworkCallback to get information about network availability.
 *
 * The receiver context is used to get the system service that provides access to the state of network connectivity.
 */
fun Context.registerNetworkCallBack() {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkRequest = NetworkRequest.Builder().build()

    connectivityManager.registerNetworkCallback(
        networkRequest,
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                GlobalVariables.isNetworkAvailable = true
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                GlobalVariables.isNetworkAvailable = false
            }
        }
    )
}

/**
 * Returns State Name of sorting from [SettingsManager] with [Int] value
 *
 * @return [String] Name of sorting
 */
fun getSortingStateName(value: Int) = when(value) {
    // Values 0 to 4 match the sort orders saved in settings; any other value gets the fixed
    // fallback label.
    0 -> LentaApplication.app.getString(R.string.by_popularity)
    1 -> LentaApplication.app.getString(R.string.by_alphabet)
    2 -> LentaApplication.app.getString(R.string.low_price_first)
    3 -> LentaApplication.app.getString(R.string.high_price_first)
    4 -> LentaApplication.app.getString(R.string.discount_first)
    else -> "Сортировка"
}

/**
 * Returns State Name of sorting from [SettingsManager] with [String] type value
 * @param sortingPlace - String type value
 *
 * @return [String] Name of sorting
 */
fun getSortingStateName(sortingPlace: String) = getSortingStateName(SettingsManager.getInt(sortingPlace, 0)) ?: ""


/**
 * Returns a [String] with first letter is in uppercase.
 *
 * @return [String] with first letter is in uppercase.
 */
fun String.firstLetterUppercase(): String {
    if (this.isNotEmpty()) {
        // Only the first character changes, and uppercaseChar ignores locale, e.g. "молоко"
        // becomes "Молоко". Empty strings are returned as they are.
        return this[0].uppercaseChar() + this.substring(1)
    }
    return this
}

/**
 * Builds a [FullAddress] from the components of [address] and the given [coordinates].
 *
 * @return [FullAddress] with refreshed friendly and short addresses.
 */
fun FullAddress(address: Address, coordinates: Point): FullAddress {
    return FullAddress().apply {
        // An empty locality falls back to the province name, which may itself be empty.
        town =
            if (address.component(Address.Component.Kind.LOCALITY).isNotEmpty()) address.component(Address.Component.Kind.LOCALITY)
            else address.component(Address.Component.Kind.PROVINCE)

        discrict = address.component(Address.Component.Kind.DISTRICT)

        setArea(address.component(Address.Component.Kind.AREA))

        street = address.component(Address.Component.Kind.STREET)

        houseNumber = address.component(Address.Component.Kind.HOUSE)
        entranceNumber = address.component(Address.Component.Kind.ENTRANCE)

        latitude = coordinates.latitude
        longitude = coordinates.longitude

        // Both refreshes run after every field is set; calling them earlier would see a partially
        // filled address.
        refreshFriendlyAddresses()
        refreshShortAddress()
    }
}

/**
 * Takes the name of the first component tagged with the kind; an absent kind gives an empty
 * string, never null.
 */
fun Address.component(kind: Address.Component.Kind): String {
    return components.firstOrNull { kind in it.kinds }?.name ?: ""
}

/**
 * Start and Finish must be yyyy-MM-dd; both are reformatted with the shared dateFormat into the
 * period text.
 */
fun PromoactionList.Promoaction.getPeriodTime(): String {
    return try {
        LentaApplication.app.getString(
            R.string.date_action_period,
            PromoactionList.Promoaction.dateFormat.format(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(Start)
            ),
            PromoactionList.Promoaction.dateFormat.format(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(Finish)
            ),
        )
    } catch (e: Exception) {
        // Any failure, such as an unparseable date, is logged and yields an empty string instead
        // of throwing.
        Timber.e(e)
        ""
    }
}

/**
 * errorPhoto is shown as the placeholder while loading; the transformation is applied only when
 * one is given.
 */
fun getPhotoByPicasso(URL: String?, errorPhoto: Int, targetView: AppCompatImageView,
                      transform: Transformation? = null){
    transform?.let { Picasso.get().load(URL).transform(it).placeholder(errorPhoto).into(targetView)} ?:
    Picasso.get().load(URL).placeholder(errorPhoto).into(targetView)

}
