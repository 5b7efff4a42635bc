/*
 * Declares a holder for a DeepLink that is exposed as an RxJava Observable, set up from a Uri plus
 * a String-accepting callback, and can be cleared or disabled.
 */
package ru.lorrator.core.tools.deep_link_holder;

import android.net.Uri;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.lorrator.network.backend.entities.DeepLink;

public interface DeepLinkHolderApi {

    Observable<DeepLink> getDeepLink();

    void init(Uri uri, Function1<? super String, Unit> setter);

    void clear();

    void disableDeepLink();
}
