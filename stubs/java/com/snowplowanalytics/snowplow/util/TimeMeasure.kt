// Stand-in for the Snowplow Android tracker 5.x (no registry serves it).
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

class TimeMeasure(val value: Long, val unit: TimeUnit)
