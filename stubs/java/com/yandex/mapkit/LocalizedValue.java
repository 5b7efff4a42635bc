// Stand-in for Yandex MapKit 3.x suggest distances (no registry serves it).
package com.yandex.mapkit;

public final class LocalizedValue {
    private final double value;
    private final String text;

    public LocalizedValue(double value, String text) { this.value = value; this.text = text; }

    public double getValue() { return value; }

    public String getText() { return text; }
}
