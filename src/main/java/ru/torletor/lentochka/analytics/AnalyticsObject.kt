/*
 * Pairs an Analytics instance with a lambda that reports whether analytics is enabled.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.analytics.Analytics

class AnalyticsObject(val analytics: Analytics, val isEnable: () -> Boolean)
