package ru.lorrator.core.events

/**
 * Posted when the sorting of a goods list has been changed.
 */
class SortingChangeEvent
