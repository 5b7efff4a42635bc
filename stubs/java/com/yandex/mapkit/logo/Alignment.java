// Stand-in for Yandex MapKit 3.x logo placement (no registry serves it).
package com.yandex.mapkit.logo;

public final class Alignment {
    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;

    public Alignment(HorizontalAlignment horizontal, VerticalAlignment vertical) {
        this.horizontalAlignment = horizontal;
        this.verticalAlignment = vertical;
    }

    public HorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public VerticalAlignment getVerticalAlignment() { return verticalAlignment; }
}
