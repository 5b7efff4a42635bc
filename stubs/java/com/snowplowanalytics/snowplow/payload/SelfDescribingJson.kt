// Stand-in for the Snowplow Android tracker 5.x (no registry serves it): a schema and its data.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?)
