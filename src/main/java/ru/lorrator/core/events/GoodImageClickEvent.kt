package ru.lorrator.core.events

/**
 * Posted when a goods image has been tapped.
 */
class GoodImageClickEvent
