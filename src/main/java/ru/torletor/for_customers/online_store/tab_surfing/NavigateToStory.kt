package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action

/**
 * Shows the single story of [storyId].
 */
class NavigateToStory(val storyId: String) : Action()
