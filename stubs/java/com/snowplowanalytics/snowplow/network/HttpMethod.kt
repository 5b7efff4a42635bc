// Stand-in for the Snowplow Android tracker 5.x (no registry serves it).
package com.snowplowanalytics.snowplow.network

enum class HttpMethod { GET, POST }
