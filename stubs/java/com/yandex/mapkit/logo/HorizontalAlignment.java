// Stand-in for Yandex MapKit 3.x logo placement (no registry serves it).
package com.yandex.mapkit.logo;

public enum HorizontalAlignment { LEFT, CENTER, RIGHT }
