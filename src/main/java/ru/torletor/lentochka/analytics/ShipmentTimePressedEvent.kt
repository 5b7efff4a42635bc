package ru.torletor.lentochka.analytics

/**
 * Нажатие на доставку через пару часов и на самовывоз
 */
class ShipmentTimePressedEvent(private val source: String) : (HashMap<String, Any?>) -> Unit {

    /**
     * Logs only the source; which option was pressed is not recorded.
     */
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
