// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;
import com.yandex.runtime.Error;
import java.util.List;
import java.util.function.Supplier;

public final class Session {
    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(Error error);
    }

    private SearchListener listener;

    /** Answers on the main thread, as MapKit does, unless cancelled first. */
    Session(SearchListener listener, Supplier<List<Geocoder.Entry>> search) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null) this.listener.onSearchResponse(new Response(search.get()));
        });
    }

    public void cancel() { listener = null; }
}
