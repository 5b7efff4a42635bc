// Stand-in for Yandex MapKit 3.x search (no registry serves it): there is no search service to reach, so every search and suggest request ends in a NetworkError.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.runtime.Error;
import java.util.List;

public final class SuggestSession {
    public interface SuggestListener {
        void onResponse(List<SuggestItem> suggest);

        void onError(Error error);
    }

    private SuggestListener pending;

    SuggestSession() {}

    public void suggest(String text, BoundingBox window, SuggestOptions options, SuggestListener listener) {
        pending = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pending == listener) {
                pending = null;
                listener.onError(SearchManager.UNREACHABLE);
            }
        });
    }

    public void reset() { pending = null; }
}
