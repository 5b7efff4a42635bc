/*
 * Sends user properties and events to Firebase Analytics. The Firebase instance is fetched from
 * the application object on every call, not kept, so init has nothing to set up. setUserProperties
 * writes a fixed set of property names and sets the user id as well when one is given.
 */
package ru.torletor.lentochka

import android.app.Application
import android.os.Bundle

import ru.torletor.lentochka.services.FirebaseAnalytics
import ru.lorrator.core.features.FeatureProvider

object FirebaseAnalyticsClientImpl : FirebaseAnalytics {
    override fun setUserProperties(
        userId: String?,
        launchNumber: String,
        firstOpenDate: String?,
        daysUsing: String,
        isPushEnabled: String,
        isGeoEnabled: String,
        firstDay: String,
        firstWeek: String,
        firstMonth: String,
        hasGms: String,
        mission: String?
    ) {

        // The instance comes from LentaApplication.app, not from any argument.
        val firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(LentaApplication.app)
        // A null userId is still written here, and Firebase treats a null value as clearing that
        // property.
        firebaseAnalytics.setUserProperty("id", userId)
        firebaseAnalytics.setUserProperty("launch_number", launchNumber)
        firebaseAnalytics.setUserProperty("first_open_date", firstOpenDate)
        firebaseAnalytics.setUserProperty("days_using", daysUsing)
        firebaseAnalytics.setUserProperty("cohort_day", firstDay)
        firebaseAnalytics.setUserProperty("cohort_week", firstWeek)
        firebaseAnalytics.setUserProperty("cohort_month", firstMonth)
        firebaseAnalytics.setUserProperty("push_permission", isPushEnabled)
        firebaseAnalytics.setUserProperty("geo_permission", isGeoEnabled)
        // The experiments value comes from FeatureProvider, not from the parameters, so it
        // reflects the feature state at the moment of the call.
        firebaseAnalytics.setUserProperty("experiments", FeatureProvider.getExperiments())
        firebaseAnalytics.setUserProperty("hasGms", hasGms)
        firebaseAnalytics.setUserProperty("mission", mission)
        // The user id is only set for a non-blank id, while the "id" property above is written in
        // every case.
        if (!userId.isNullOrBlank()) {
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(LentaApplication.app).setUserId(userId)
        }
    }

    override fun logEvent(eventName: String?, eventProperties: Bundle) {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(LentaApplication.app).logEvent(eventName, eventProperties)
    }

    /**
     * Nothing to do: each method gets the Firebase instance itself.
     */
    override fun init(application: Application?) {}
}
