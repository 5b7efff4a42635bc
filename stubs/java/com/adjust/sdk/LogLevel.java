// Stand-in for the Adjust SDK 4.x (no registry serves it): an attribution service, so nothing is sent and no device id is known.
package com.adjust.sdk;

public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS }
