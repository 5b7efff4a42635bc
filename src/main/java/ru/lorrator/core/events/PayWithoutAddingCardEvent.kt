package ru.lorrator.core.events

/**
 * Posted when the user declines to save the new card.
 */
class PayWithoutAddingCardEvent
