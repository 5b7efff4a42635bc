/*
 * Font resource IDs for five weights of one family, from light to bold, loaded with calls such as
 * ResourcesCompat.getFont.
 */
package ru.lorrator.core;

public final class R$font {
    public static final int gilroy_bold = 2131296258;
    public static final int gilroy_light = 2131296265;
    public static final int gilroy_medium = 2131296267;
    public static final int gilroy_regular = 2131296269;
    public static final int gilroy_semibold = 2131296272;
}
