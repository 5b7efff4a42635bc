package ru.lorrator.core.events

/**
 * Posted when the user agrees to pay with a new card being saved.
 */
class PayWithAddingCardEvent
