package ru.torletor.core.events

import io.card.payment.CreditCard

/**
 * Result of a bank card scan, posted to GlobalEvents.onEventProcessed; creditCard is null when
 * the scan ended without a card.
 */
class CardScanEvent(val creditCard: CreditCard?)
