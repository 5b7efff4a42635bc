// Stand-in for Yandex MapKit 3.x search (no registry serves it): there is no search service to reach, so every search and suggest request ends in a NetworkError.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;
import com.yandex.runtime.Error;

public final class Session {
    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(Error error);
    }

    private SearchListener listener;

    Session(SearchListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != null) this.listener.onSearchError(SearchManager.UNREACHABLE);
        });
    }

    public void cancel() { listener = null; }
}
