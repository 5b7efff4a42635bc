package ru.brivitor.flow_navigation.action

import ru.brivitor.flow_architecture.Action

/**
 * Shows the tab of [tabId] (the id of its bottom navigation item).
 */
open class SwitchToTab(val tabId: Int) : Action()
