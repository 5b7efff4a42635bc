// Stand-in for Yandex MapKit 3.x suggest texts (no registry serves it).
package com.yandex.mapkit;

public final class SpannableString {
    private final String text;

    public SpannableString(String text) { this.text = text; }

    public String getText() { return text; }
}
