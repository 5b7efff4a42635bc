/*
 * Lists four image sizes, each with a fixed width-by-height text such as "200x200", read through
 * size or getSize().
 */
package com.torletor.platform.goods.android.entity;

public enum ImageSize {
    SIZE_ICON("48x48"),
    SIZE_SMALL("200x200"),
    SIZE_MEDIUM("500x500"),
    SIZE_BIG("900x900");

    public final String size;

    ImageSize(String size) {
        this.size = size;
    }

    public final String getSize() {
        return size;
    }
}
