/*
 * The analytics client as an interface. init takes the application, and setUserProperties passes
 * the user's profile as strings, some of which may be null. logEvent sends a named event with its
 * parameters in a bundle.
 */
package ru.torletor.lentochka.services

import android.app.Application
import android.os.Bundle

/**
 * The Firebase Analytics client: user properties and events.
 */
interface FirebaseAnalytics {
    fun setUserProperties(
        ANALYTICS_USER_ID: String?,
        ANALYTICS_USER_AGE: String,
        ANALYTICS_USER_PHONE: String?,
        ANALYTICS_USER_REGISTER_DATE: String,
        ANALYTICS_USER_CAN_SEND_PUSH: String,
        ANALYTICS_USER_CAN_SEND_EMAIL: String,
        ANALYTICS_USER_ORDERCOUNT: String,
        ANALYTICS_USER_POINTCOUNT: String,
        ANALYTICS_USER_LEVEL: String,
        ANALYTICS_USER_PHONE_CONFIRMED: String,
        ANALYTICS_USER_PUSH_TOKEN: String?
    )

    fun logEvent(eventName: String?, eventProperties: Bundle)

    fun init(application: Application?)
}
