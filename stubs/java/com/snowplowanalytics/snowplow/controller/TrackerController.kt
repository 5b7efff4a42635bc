// Stand-in for the Snowplow Android tracker 5.x (no registry serves it): events get an id and go nowhere.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

class TrackerController internal constructor(val namespace: String) {
    val subject: SubjectController = SubjectController()

    fun track(event: Event): UUID = UUID.randomUUID()
}
