// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.SpannableString;
import java.util.List;

/**
 * Holds only six of MapKit's suggestion fields, fixed at construction; the real item also carries
 * its type, action and search text.
 */
public final class SuggestItem {
    private final SpannableString title;
    private final SpannableString subtitle;
    private final LocalizedValue distance;
    private final String uri;
    private final List<String> tags;
    private final String displayText;

    public SuggestItem(SpannableString title, SpannableString subtitle, LocalizedValue distance, String uri,
                       List<String> tags, String displayText) {
        this.title = title;
        this.subtitle = subtitle;
        this.distance = distance;
        this.uri = uri;
        this.tags = tags;
        this.displayText = displayText;
    }

    public SpannableString getTitle() { return title; }

    public SpannableString getSubtitle() { return subtitle; }

    public LocalizedValue getDistance() { return distance; }

    public String getUri() { return uri; }

    public List<String> getTags() { return tags; }

    public String getDisplayText() { return displayText; }
}
