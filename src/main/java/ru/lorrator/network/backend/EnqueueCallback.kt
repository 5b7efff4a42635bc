/*
 * Adapts an asynchronous Retrofit call to the caller's success and error lambdas while closing the
 * given monitoring transaction. Retrofit calls either onResponse or onFailure. Each branch reports
 * to BackendImpl.monitoring and finishes the transaction with OK or ERROR. Response bodies are
 * cast to Utkoresponse, and their head is passed to BackendImpl.process. If an error can be
 * extracted from the body, the result goes to onError instead of onSuccess.
 */
package ru.lorrator.network.backend

import com.google.gson.stream.MalformedJsonException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.monitoring.MonitoringTransaction
import ru.lorrator.monitoring.TransactionStatus

/**
 * enqueueCall is read only to name the method when a response arrives without a body. The call
 * that Retrofit passes in is used everywhere else.
 */
class EnqueueCallback(
    private val onSuccess: (Utkoresponse<Any>) -> Unit,
    private val transaction: MonitoringTransaction<*, *>,
    private val onError: (String) -> Unit,
    private val enqueueCall: Call<Any>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The method name chooses the branch below and tags every monitoring record for this
        // failure.
        val method = BackendImpl.methodName(call)
        when(method) {
            // A failed call of these methods is still reported as a success with an empty body
            "UserModify",
            "PaymentTypeSaveDefault",
            "PaymentBindingRemove",
            "EmailChangeCancel",
            "SaveActivityPoint" -> {
                onSuccess.invoke(Utkoresponse(Utkoresponse.Head(null, null), Utkoresponse.BaseBody(null)))
                BackendImpl.monitoring.finishTransaction(transaction, TransactionStatus.OK)
            }
            else -> {
                transaction.setThrowable(t)
                BackendImpl.monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
                BackendImpl.monitoring.responseResult(method,
                    t.javaClass.simpleName)
                // A MalformedJsonException gets its own message, separate from the one shown for
                // every other throwable.
                if (t is MalformedJsonException) {
                    onError.invoke("Ошибка выполнения запроса")
                } else
                    onError.invoke("Нет подключения к интернету. Проверьте соединение.")
                // The URL and message are logged after onError has already run, so the caller is
                // notified before the error report.
                val url = call.request().url.toString()
                BackendImpl.monitoring.responseError(method,
                    url,
                    t.localizedMessage)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Retrofit's body() is null for unsuccessful HTTP responses, so those go to the error
        // branch.
        if (response.body() != null) {
            (response.body() as Utkoresponse<Any>?)?.let {
                val method = BackendImpl.methodName(call)
                BackendImpl.monitoring.responseResult(method,
                    "success")
                // The head is processed before the error check, so it also runs for responses that
                // end in onError.
                it.head?.let {
                    BackendImpl.process(it, method)
                }
                // A non-null string means the body carries an error. A missing body yields null
                // and falls through to success.
                val error = it.body?.let { BackendImpl.enqueueGetError(it) }
                error?.let {
                    onError.invoke(it)
                    BackendImpl.monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
                    // Returning here keeps onSuccess and the OK finish from also running.
                    return
                }
                onSuccess.invoke(it)
                BackendImpl.monitoring.finishTransaction(transaction, TransactionStatus.OK)
            }
        } else {
            BackendImpl.monitoring.responseError(BackendImpl.methodName(enqueueCall),
                "response.body() == null")
            BackendImpl.monitoring.finishTransaction(transaction, TransactionStatus.ERROR)
            onError.invoke("Нет подключения к интернету. Проверьте соединение.")
        }
    }
}
