// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.runtime.Error;
import java.util.ArrayList;
import java.util.List;

public final class SuggestSession {
    public interface SuggestListener {
        void onResponse(List<SuggestItem> suggest);

        void onError(Error error);
    }

    private SuggestListener pending;

    SuggestSession() {}

    /** The houses matching the text, with their distance from the options' user position; a newer request replaces it. */
    public void suggest(String text, BoundingBox window, SuggestOptions options, SuggestListener listener) {
        pending = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pending == listener) {
                pending = null;
                List<SuggestItem> items = new ArrayList<>();
                for (Geocoder.Entry entry : Geocoder.find(text)) items.add(entry.toSuggestItem(options.getUserPosition()));
                listener.onResponse(items);
            }
        });
    }

    public void reset() { pending = null; }
}
