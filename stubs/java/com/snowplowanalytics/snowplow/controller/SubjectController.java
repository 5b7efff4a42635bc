// Stand-in for the Snowplow Android tracker 5.x (no registry serves it): the user the events are about.
package com.snowplowanalytics.snowplow.controller;

public class SubjectController {
    private String userId;

    SubjectController() {}

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
