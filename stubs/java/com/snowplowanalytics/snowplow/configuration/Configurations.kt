// Stand-in for the Snowplow Android tracker 5.x configuration classes (no registry serves it).
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.util.TimeMeasure

interface Configuration

class NetworkConfiguration(val endpoint: String, val method: HttpMethod = HttpMethod.POST) : Configuration

class TrackerConfiguration(val appId: String) : Configuration {
    /**
     * The real tracker acts on these switches by adding contexts and tracking screens, lifecycle,
     * crashes and installs, but here each setter only records its flag in this map.
     */
    val settings = mutableMapOf<String, Boolean>()

    fun platformContext(on: Boolean) = apply { settings["platformContext"] = on }
    fun applicationContext(on: Boolean) = apply { settings["applicationContext"] = on }
    fun sessionContext(on: Boolean) = apply { settings["sessionContext"] = on }
    fun lifecycleAutotracking(on: Boolean) = apply { settings["lifecycleAutotracking"] = on }
    fun screenViewAutotracking(on: Boolean) = apply { settings["screenViewAutotracking"] = on }
    fun screenContext(on: Boolean) = apply { settings["screenContext"] = on }
    fun exceptionAutotracking(on: Boolean) = apply { settings["exceptionAutotracking"] = on }
    fun installAutotracking(on: Boolean) = apply { settings["installAutotracking"] = on }
}

class SessionConfiguration(val foregroundTimeout: TimeMeasure, val backgroundTimeout: TimeMeasure) : Configuration

class SubjectConfiguration : Configuration {
    var userId: String? = null
        private set

    fun userId(userId: String?) = apply { this.userId = userId }
}
