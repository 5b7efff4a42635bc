// Stand-in for the Snowplow Android tracker 5.x events (no registry serves it).
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

interface Event

class SelfDescribing(val eventData: SelfDescribingJson) : Event
