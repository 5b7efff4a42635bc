package ru.torletor.lentochka.services

/**
 * Delivery of the push instance token.
 */
interface ServicesInstance {

    interface InstanceIdListener {
        fun onSuccess(token: String?)

        fun onError(reason: String?)
    }
}
