/*
 * Sends app analytics events to a Snowplow collector. init stores the application, and the tracker
 * is built lazily on first use from the network, tracker, session and subject configurations
 * below. setUserProperties records user traits in a shared map and on the tracker subject.
 * logEvent then packs each event's name, its parameters and those stored traits into one
 * self-describing JSON event, with createProperties turning each map into key/value entries.
 */
package ru.torletor.lentochka.analytics

import android.app.Application
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.concurrent.TimeUnit
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider

object SnowplowAnalyticsImpl : Analytics {

    /**
     * Set only by init; a null here keeps the tracker from ever being created.
     */
    var application: LentaApplication? = null
    /**
     * Shared across calls: each setUserProperties call overwrites the same keys, and logEvent
     * reads whatever was stored last.
     */
    val userProperties by lazy { hashMapOf<String, Any?>() }

    val networkConfig by lazy {
        NetworkConfiguration("https://events-stream.example", HttpMethod.POST)
    }

    /**
     * Lifecycle, exception and install events are tracked automatically, while screen views are
     * not.
     */
    val trackerConfig by lazy {
        TrackerConfiguration("SNOWPLOW_APP_ID")
            .platformContext(true)
            .applicationContext(true)
            .sessionContext(true)
            .lifecycleAutotracking(true)
            .screenViewAutotracking(false)
            .screenContext(false)
            .exceptionAutotracking(true)
            .installAutotracking(true)
    }

    /**
     * A session ends after 30 seconds without activity, in both foreground and background.
     */
    val sessionConfig by lazy {
        SessionConfiguration(
            foregroundTimeout = TimeMeasure(30, TimeUnit.SECONDS),
            backgroundTimeout = TimeMeasure(30, TimeUnit.SECONDS)
        )
    }

    val subjectConfig by lazy {
        SubjectConfiguration().userId("")
    }

    /**
     * init must run before the first access. If it has not, the lazy delegate caches null, and
     * every later track call is skipped.
     */
    val tracker: TrackerController? by lazy {
        application?.applicationContext?.let { context ->
            Snowplow.createTracker(
                context,
                "SNOWPLOW_APP_ID",
                networkConfig,
                trackerConfig,
                sessionConfig,
                subjectConfig
            )
        }
    }

    override fun init(application: Application?) {
        // An Application that is not a LentaApplication is stored as null.
        this.application = (application as? LentaApplication)
    }

    override fun setUserProperties(
        userId: String?,
        userName: String,
        email: String,
        launchNumber: Int?,
        firstOpenDate: String?,
        daysUsing: Long?,
        pushPermission: Boolean,
        geoPermission: Boolean,
        cohortDay: Int,
        cohortWeek: Int,
        cohortMonth: Int,
        hasGms: Boolean,
        orientation: String?,
        scrollDepth: String?,
        onboardingStage: String?,
        apsalarId: String?,
        appsflyerId: String?,
        adjustId: String?,
        isPushesAllowed: Boolean,
        campaign: String?,
        dataGroup: String?
    ) {
        // The safe call does nothing when the tracker could not be built.
        tracker?.subject?.setUserId(userId)
        userProperties.apply {
            put("id", userId)
            put("launch_number", launchNumber)
            put("first_open_date", firstOpenDate)
            put("days_using", daysUsing)
            put("cohort_day", cohortDay)
            put("cohort_week", cohortWeek)
            put("cohort_month", cohortMonth)
            put("push_permission", pushPermission)
            put("geo_permission", geoPermission)
            put("experiments", FeatureProvider.getExperiments())
            put("hasGms", hasGms)
            // The campaign value is stored under the key "mission".
            put("mission", campaign)
        }
    }

    override fun logEvent(event: String?, eventParams: HashMap<String, Any?>.() -> Unit) {
        val map = hashMapOf<String, Any?>()
        eventParams(map)
        val schema = SelfDescribingJson("iglu:com.firebase.lenta-online/event/jsonschema/1-1-0",
            hashMapOf<String, Any?>().apply {
                put("event_name", event)
                // Properties are attached only when parameters were given. For example,
                // logEvent("open") with an empty block sends just event_name.
                if (map.isNotEmpty()) {
                    put("event_properties",
                        createProperties(map)
                    )
                    put("user_properties",
                        createProperties(userProperties)
                    )
                }
            }
        )
        tracker?.track(SelfDescribing(schema))
    }

    /**
     * Entries with null values are dropped. For example, {a=1, b=null} becomes [{key=a, value=1}].
     * Order follows HashMap iteration, which is unspecified.
     */
    fun createProperties(map: HashMap<String, Any?>): ArrayList<Map<String, Any?>> {
        val list = arrayListOf<Map<String, Any?>>()
        map.forEach { entry ->
            val value = entry.value
            if (value != null) {
                list.add(mapOf("key" to entry.key, "value" to value))
            }
        }
        return list
    }
}
