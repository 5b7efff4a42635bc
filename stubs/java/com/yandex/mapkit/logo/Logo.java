// Stand-in for Yandex MapKit 3.x logo placement (no registry serves it).
package com.yandex.mapkit.logo;

public final class Logo {
    private Alignment alignment = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM);

    public void setAlignment(Alignment alignment) { this.alignment = alignment; }

    public Alignment getAlignment() { return alignment; }
}
