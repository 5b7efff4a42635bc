/*
 * Reports app analytics to AppMetrica. init stores the application and activates the SDK,
 * setUserProperties sends one user profile per call, and logEvent sends a named event with a JSON
 * string of parameters. The stored application is the only state the methods share: logEvent reads
 * its cart to decide whether to add a cart id, so events logged before init carry no cart id.
 */
package ru.torletor.lentochka.analytics

import android.app.Application

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

import java.util.HashMap

import org.json.JSONObject

import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.isLoggedIn

object AppMetricaAnalyticsImpl : Analytics {

    /**
     * Holds the application only when it is a LentaApplication. Any other Application, or null,
     * leaves this null, and logEvent then treats the cart as empty.
     */
    @JvmField
    var application: LentaApplication? = null

    override fun init(application: Application?) {
        this.application = application as? LentaApplication

        // The config is built from API_KEY alone, and activation uses the application's context
        // even when the cast above gave null.
        val config = YandexMetricaConfig.newConfigBuilder(API_KEY).build()
        YandexMetrica.activate(application?.applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(application)
    }

    /**
     * Non-null arguments are always written. Nullable ones are added only when present, so a null
     * value leaves that attribute out of this report.
     */
    override fun setUserProperties(
        profileId: String?,
        userName: String,
        email: String,
        launchNumber: Int?,
        firstOpenDate: String?,
        daysUsing: Long?,
        pushEnabled: Boolean,
        geoEnabled: Boolean,
        cohortDay: Int,
        cohortWeek: Int,
        cohortMonth: Int,
        hasGms: Boolean,
        storeId: String?,
        storeAlias: String?,
        storeDivision: String?,
        storeRegion: String?,
        storeCity: String?,
        storeCityArea: String?,
        loyalty: Boolean,
        mission: String?,
        adid: String?
    ) {
        // The profile ID is set before the profile is built and reported, so the report is tied to
        // this ID.
        YandexMetrica.setUserProfileID(profileId)
        val userProfileBuilder = UserProfile.newBuilder()
            .apply(Attribute.name().withValue(userName))
            .apply(Attribute.notificationsEnabled().withValue(pushEnabled))
            .apply(Attribute.customString("name").withValue(userName))
            .apply(Attribute.customString("email").withValue(email))
            .apply(Attribute.customNumber("cohort_day").withValue(cohortDay.toDouble()))
            .apply(Attribute.customNumber("cohort_week").withValue(cohortWeek.toDouble()))
            .apply(Attribute.customNumber("cohort_month").withValue(cohortMonth.toDouble()))
            .apply(Attribute.customBoolean("push_permission").withValue(pushEnabled))
            .apply(Attribute.customBoolean("geo_permission").withValue(geoEnabled))
            .apply(Attribute.customString("experiments").withValue(FeatureProvider.getExperiments()))
            .apply(Attribute.customBoolean("hasGms").withValue(hasGms))
            .apply(Attribute.customBoolean("loyalty").withValue(loyalty))
        // Numbers are sent as doubles, so launchNumber 5 becomes "launch_number" 5.0.
        launchNumber?.let { userProfileBuilder.apply(Attribute.customNumber("launch_number").withValue(launchNumber.toDouble())) }
        firstOpenDate?.let { userProfileBuilder.apply(Attribute.customString("first_open_date").withValue(firstOpenDate)) }
        daysUsing?.let { userProfileBuilder.apply(Attribute.customNumber("days_using").withValue(daysUsing.toDouble())) }
        storeId?.let { userProfileBuilder.apply(Attribute.customString("store_id").withValue(storeId)) }
        storeAlias?.let { userProfileBuilder.apply(Attribute.customString("store_alias").withValue(storeAlias)) }
        storeDivision?.let { userProfileBuilder.apply(Attribute.customString("store_division").withValue(storeDivision)) }
        storeRegion?.let { userProfileBuilder.apply(Attribute.customString("store_region").withValue(storeRegion)) }
        storeCity?.let { userProfileBuilder.apply(Attribute.customString("store_city").withValue(storeCity)) }
        storeCityArea?.let { userProfileBuilder.apply(Attribute.customString("store_city_area").withValue(storeCityArea)) }
        mission?.let { userProfileBuilder.apply(Attribute.customString("mission").withValue(mission)) }
        adid?.let { userProfileBuilder.apply(Attribute.customString("ADID").withValue(adid)) }

        val userProfile = userProfileBuilder.build()
        YandexMetrica.reportUserProfile(userProfile)
    }

    /**
     * The caller's lambda fills a fresh map. Its entries go into the JSON only after the cart id
     * has been handled.
     */
    override fun logEvent(event: String?, eventParams: HashMap<String, Any?>.() -> Unit) {
        val params = HashMap<String, Any?>().also { eventParams(it) }
        val jsonObject = JSONObject()
        // This is false when application or cartUtils is null, so a missing cart counts as empty.
        val isCartNotEmpty: Boolean = application?.cartUtils.let {
            it != null && !it.isEmptyCart
        }
        // A non-empty cart adds its id when one exists. An empty cart adds the string "null" only
        // for users who are not logged in, and logged-in users get no cart_id at all.
        if (isCartNotEmpty) {
            val cartId = application?.cartUtils?.cart?.Id
            if (cartId != null) jsonObject.put("cart_id", cartId)
        } else if (!isLoggedIn()) {
            // Guests without a cart are reported with a literal "null" cart id
            jsonObject.put("cart_id", "null")
        }

        params.forEach { jsonObject.add(it.key, it.value) }
        // The event parameters are sent as one serialized JSON string, not as a map.
        YandexMetrica.reportEvent(event, jsonObject.toString())
    }

    private const val API_KEY = "YOUR_APPMETRICA_API_KEY"
}
