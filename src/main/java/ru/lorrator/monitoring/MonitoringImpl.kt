/*
 * Reports app failures and custom events to Sentry and tracks open performance transactions, with
 * all state held in one shared singleton. init should run first: it stores the crash recorder and
 * the response-result sink, then initializes Sentry once per distinct URL with a send hook that
 * drops events outside "Production" and tags the rest from the supplied ApplicationState. Each
 * failure method builds an event titled by a fixed string, adds extras with nulls replaced by
 * "unknown", and captures it. Transactions are started, finished or cancelled against the shared
 * transactions list, and startTransaction replaces any entry with the same name.
 */
package ru.lorrator.monitoring

import com.google.gson.JsonObject
import io.sentry.Breadcrumb
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.SpanStatus
import io.sentry.protocol.Message
import io.sentry.protocol.User
import java.util.Locale
import ru.lorrator.monitoring.services.ServicesCrash

object MonitoringImpl : Monitoring<ITransaction>() {
    /**
     * Last URL Sentry was initialized with; init compares against it, so a repeated call with the
     * same URL skips re-initialization.
     */
    var dsn: String? = null
    /**
     * Null until init; exception() then records only to Sentry.
     */
    private var servicesCrash: ServicesCrash? = null
    /**
     * Null until init, so responseResult drops results until then.
     */
    private var responseResultMonitoring: ResponseResultMonitoring? = null
    /**
     * Open transactions: startTransaction adds them, and finishTransaction and cancelTransaction
     * remove them.
     */
    private var transactions: MutableList<MonitoringTransaction<ITransaction, ISpan>> = mutableListOf()

    /**
     * Returns the list itself under a read-only type, so callers see later additions and removals.
     */
    override fun getActiveTransactions(): List<MonitoringTransaction<*, *>> = transactions

    override fun init(url: String, version: String, servicesCrash: ServicesCrash, responseResultMonitoring: ResponseResultMonitoring, callState: () -> ApplicationState) {
        // Both sinks are replaced before the try, so they are updated even when the URL is
        // unchanged or Sentry.init throws.
        MonitoringImpl.servicesCrash = servicesCrash
        MonitoringImpl.responseResultMonitoring = responseResultMonitoring
        try {
            // Example: the first call with "A" initializes, a second call with "A" is skipped, and
            // a later call with "B" initializes again.
            if (url != dsn) {
                // Stored before Sentry.init runs, so if init throws, the same URL is not retried
                // on the next call.
                dsn = url
                Sentry.init { options ->
                    options.dsn = url
                    options.release = version
                    // Sends about 30% of transactions.
                    options.tracesSampleRate = 0.3
                    options.beforeSend =
                        SentryOptions.BeforeSendCallback { event, _ ->
                            val state = callState()
                            // A null return drops the event, so any environment other than exactly
                            // "Production" sends nothing, captured exceptions included.
                            if (state.environment != "Production") null
                            else {
                                fillEvent(event, state)
                                event
                            }
                        }
                }
            }
        } catch (e: Exception) {
            // Uses the recorder passed in, which was already stored above.
            servicesCrash.recordException(e)
        }
    }

    override fun emptyAddresses() {
        Sentry.captureEvent(event("Empty addresses"))
    }

    override fun orderCreationFailed(message: String?) {
        Sentry.captureEvent(event("Order creation failed").also {
            it.setExtra("message", orUnknown(message))
            // A constant tag that groups payment events; the card, payment, empty-payments and
            // default-payment reports set it too.
            it.setTag("payment", "payment")
        })
    }

    override fun addOrderToCartFailed(message: String?) {
        Sentry.captureEvent(event("Adding order to cart failed").also {
            it.setExtra("message", orUnknown(message))
        })
    }

    override fun addingPaymentCardFailed(message: String?) {
        Sentry.captureEvent(event("Adding payment card failed").also {
            it.setExtra("message", orUnknown(message))
            it.setTag("payment", "payment")
        })
    }

    override fun promocodeUseFailed(promocode: String?, message: String?) {
        Sentry.captureEvent(event("Promocode use failed").also {
            it.setExtra("promocode", orUnknown(promocode))
            it.setExtra("message", orUnknown(message))
        })
    }

    override fun changingDeliveryFailed(message: String?) {
        Sentry.captureEvent(event("Changing Delivery Address Failed").also {
            it.setExtra("message", orUnknown(message))
        })
    }

    override fun paymentProcessFailed(paymentType: String?, orderId: String?, message: String?) {
        Sentry.captureEvent(event("Payment failed").also {
            it.setExtra("paymentType", orUnknown(paymentType))
            it.setExtra("orderId", orUnknown(orderId))
            it.setExtra("message", orUnknown(message))
            it.setTag("payment", "payment")
        })
    }

    override fun emptyPaymentMethods(message: String?) {
        Sentry.captureEvent(event("Empty payments").also {
            it.setExtra("message", orUnknown(message))
            it.setTag("payment", "payment")
        })
    }

    override fun emptyIntervals(message: String?) {
        Sentry.captureEvent(event("Empty intervals").also {
            it.setExtra("message", orUnknown(message))
        })
    }

    override fun noDefaultPaymentMethod(message: String?) {
        Sentry.captureEvent(event("No default payment method").also {
            it.setExtra("message", orUnknown(message))
            it.setTag("payment", "payment")
        })
    }

    override fun emptySearch(request: JsonObject?) {
        Sentry.captureEvent(event("Empty good items").also {
            // A null request is reported as "unknown"; otherwise the JSON text is stored.
            it.setExtra("request", orUnknown(request?.toString()))
        })
    }

    override fun responseError(methodName: String?, message: String?) {
        Sentry.captureEvent(event("Response Error").also {
            it.setExtra("method_name", orUnknown(methodName))
            it.setExtra("message", orUnknown(message))
            // The method name is also a tag so errors can be filtered per endpoint; a null name
            // gives "unknown".
            it.setTag("network", orUnknown(methodName))
        })
    }

    override fun responseError(methodName: String?, request: String?, message: String?) {
        Sentry.captureEvent(event("Response Error").also {
            it.setExtra("method_name", orUnknown(methodName))
            it.setExtra("request", orUnknown(request))
            it.setExtra("message", orUnknown(message))
            it.setTag("network", orUnknown(methodName))
        })
    }

    override fun responseResult(methodName: String?, result: String?) {
        // Not sent to Sentry; results go only to the sink given at init.
        responseResultMonitoring?.logResponseResult(orUnknown(methodName), orUnknown(result))
    }

    override fun exception(e: Throwable?) {
        // A null throwable is ignored.
        if (e == null) return
        // Built from the throwable with no title, so fillEvent adds no issue tag; the crash
        // recorder still gets it even when Sentry drops the event.
        Sentry.captureEvent(SentryEvent(e))
        servicesCrash?.recordException(e)
    }

    override fun phoneConfirmationFailure(message: String?) {
        Sentry.captureEvent(event("Phone Confirmation").also {
            it.setExtra("message", orUnknown(message))
        })
    }

    override fun setUserProperties(userProperties: UserProperties) {
        val user = User()
        user.id = userProperties.id
        // The flags are stored as the strings "true" or "false"; the user applies to events
        // captured afterwards.
        user.others = mapOf(
            "isAdultConfirmed" to userProperties.isAdultConfirmed.toString(),
            "isPhoneConfirmed" to userProperties.isPhoneConfirmed.toString()
        )
        Sentry.setUser(user)
    }

    override fun breadcrumb(value: String, category: String) {
        val breadcrumb = Breadcrumb(value)
        breadcrumb.category = category
        // Attached to later events rather than sent on its own.
        Sentry.addBreadcrumb(breadcrumb)
    }

    private fun event(title: String, e: Throwable? = null): SentryEvent {
        val event = SentryEvent(e)
        // The title later becomes the "issue" tag in fillEvent.
        event.message = message(title)
        return event
    }

    private fun message(title: String): Message {
        val message = Message()
        message.message = title
        return message
    }

    private fun fillEvent(event: SentryEvent, state: ApplicationState) {
        event.setExtra("state", state)
        // Events without a message, as from exception(), get no issue tag.
        event.message?.message?.let {
            event.setTag("issue", formatIssueName(it))
        }
        event.setTag("scope", state.scope.lowercase(Locale.getDefault()))
        event.setTag("screen", state.currentScreen)
        event.setTag("device_id", state.deviceId)
    }

    /**
     * Only spaces are replaced: "Order creation failed" becomes "order_creation_failed".
     */
    private fun formatIssueName(text: String) = text.replace(' ', '_').lowercase(Locale.getDefault())

    override fun startTransaction(name: String, operation: String): MonitoringTransaction<ITransaction, ISpan> {
        // Creating the wrapper starts the Sentry transaction at once.
        val sentryTransaction = SentryTransactionImpl(name, operation)
        // Collected first and removed afterwards so the list is not changed while it is being
        // filtered; the replaced entries are dropped but not finished here.
        val removeTransactions = transactions.filter { it.getEntity().name == name }
        transactions.removeAll(removeTransactions)
        transactions.add(sentryTransaction)
        return sentryTransaction
    }

    override fun finishTransaction(transaction: MonitoringTransaction<*, *>, status: TransactionStatus) {
        // The wrapper must hold an ITransaction or the cast throws; a transaction already finished
        // is left untouched, including its place in the list.
        if (!(transaction.getEntity() as ITransaction).isFinished) {
            (transaction.getEntity() as ITransaction).finish(status.toSpanStatus())
            // A transaction that is no longer in the list, such as one replaced by
            // startTransaction, is still finished above.
            if (transactions.contains(transaction)) {
                transactions.remove(transaction)
            }
        }
    }

    override fun logout(message: String) {
        Sentry.captureEvent(event("logout").also {
            // Non-null message, so no "unknown" fallback.
            it.setExtra("message", message)
        })
    }

    /**
     * Every status other than OK collapses to UNKNOWN_ERROR.
     */
    private fun TransactionStatus.toSpanStatus() = when (this) {
        TransactionStatus.OK -> SpanStatus.OK
        else -> SpanStatus.UNKNOWN_ERROR
    }

    override fun cancelTransaction(name: String) {
        // Matches the first entry by its current Sentry transaction name; an unknown name does
        // nothing.
        val transaction = transactions.firstOrNull { it.getEntity().name == name }
        if (transaction != null) {
            cancelTransaction(transaction)
        }
    }

    override fun cancelTransaction(transaction: MonitoringTransaction<*, *>) {
        if (transactions.contains(transaction)) {
            // Only removes the entry from the list; the Sentry transaction is not finished here.
            transactions.remove(transaction)
        }
    }

    override fun navigationError(screen: String, message: String?) {
        Sentry.captureEvent(event("Navigation Error").also {
            it.setExtra("target_screen", screen)
            it.setExtra("message", orUnknown(message))
        })
    }

    override fun pushError(source: String, message: String?) {
        Sentry.captureEvent(event("Push Error").also {
            it.setExtra("source", source)
            it.setExtra("message", orUnknown(message))
        })
    }

    /**
     * Shared fallback that turns a null into "unknown" for extras and tags.
     */
    private fun orUnknown(text: String?) = text ?: "unknown"
}
