package ru.brivitor.flow_architecture

/**
 * Something that happened in a performer; the flow's listeners turn events into actions.
 */
abstract class Event

/**
 * An event every live flow hears, not only the one it occurred in.
 */
abstract class GlobalEvent : Event()
