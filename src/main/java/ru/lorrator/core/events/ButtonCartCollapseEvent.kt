package ru.lorrator.core.events

/**
 * Posted when the add-to-cart button collapses back.
 */
class ButtonCartCollapseEvent
