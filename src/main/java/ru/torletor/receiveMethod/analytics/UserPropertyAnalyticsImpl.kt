package ru.torletor.receiveMethod.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import ru.torletor.lentochka.LentaApplication

/**
 * Sets the user properties that the receive-method screens learn, under the names the app's other
 * user properties use.
 */
class UserPropertyAnalyticsImpl : UserPropertyAnalytics {

    override fun setGeoPermission(allowed: Boolean) {
        FirebaseAnalytics.getInstance(LentaApplication.app).setUserProperty("geo_permission", allowed.toString())
    }
}
