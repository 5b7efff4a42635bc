package ru.eltebex.chat_sdk.domain

import android.net.Uri
import io.reactivex.Completable
import ru.eltebex.chat_sdk.entity.EltebexOfflineForm
import ru.eltebex.chat_sdk.entity.IEltebexActionListenerRx

/**
 * The support chat of the configured client.
 */
interface IEltebexChat {
    /**
     * Connects unless connected or connecting; after failures it waits a little longer each time.
     */
    fun connectRx(): Completable

    fun addActionListener(actionListenerRx: IEltebexActionListenerRx)

    fun removeActionListener(actionListenerRx: IEltebexActionListenerRx)

    /**
     * Sends now when connected, else keeps the text until the chat is (re)opened.
     */
    fun sendRx(text: String): Completable

    fun sendFileRx(fileUri: Uri): Completable

    fun sendOfflineFormRx(offlineForm: EltebexOfflineForm): Completable

    fun release()
}
