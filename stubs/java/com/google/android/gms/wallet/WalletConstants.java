// Stand-in for Google Pay (play-services-wallet; no registry serves it): a payment service, so it answers "not ready to pay" and a payment request fails.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;
    public static final int THEME_DARK = 0;
    public static final int THEME_LIGHT = 1;
    public static final int ERROR_CODE_SERVICE_UNAVAILABLE = 402;

    private WalletConstants() {}
}
