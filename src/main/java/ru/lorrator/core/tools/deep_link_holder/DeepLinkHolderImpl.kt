/*
 * Keeps the most recent recognised deep link in a one-item replay subject, so screens that
 * subscribe later still receive it. init reports an analytics event and records a link whenever
 * the Uri maps to a DeepLink.Type. getDeepLink delivers the link on the main thread while
 * disableDeepLink has not set the flag. clear starts a fresh, empty subject.
 */
package ru.lorrator.core.tools.deep_link_holder

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.atomic.AtomicBoolean
import ru.lorrator.network.backend.entities.DeepLink

object DeepLinkHolderImpl: DeepLinkHolderApi {

    private var deepLink = ReplaySubject.createWithSize<DeepLink>(1)
    private val disabled = AtomicBoolean(false)
    private val disposables = CompositeDisposable()

    override fun init(uri: Uri?, analyticEvent: (String) -> Unit) {
        disabled.set(false)
        uri ?: return
        DeepLink.Type.from(uri)?.let {
            analyticEvent("deeplink")
            deepLink.onNext(DeepLink(it, uri))
        }
    }

    /**
     * Returns the subject that is current at call time, so a stream obtained before clear keeps
     * the old subject. The disabled flag is checked for each item.
     */
    override fun getDeepLink(): Observable<DeepLink> {
        return deepLink
            .subscribeOn(Schedulers.newThread())
            .filter { !disabled.get() }
            .observeOn(AndroidSchedulers.mainThread())

    }

    override fun disableDeepLink() {
        disabled.set(true)
        disposables.dispose()

    }

    override fun clear() {
        deepLink = ReplaySubject.createWithSize(1)
    }
}
