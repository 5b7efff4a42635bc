/*
 * User id and confirmation flags that MonitoringImpl sets on the Sentry user.
 */
package ru.lorrator.monitoring

class UserProperties(val id: String, val isAdultConfirmed: Boolean, val isPhoneConfirmed: Boolean)
