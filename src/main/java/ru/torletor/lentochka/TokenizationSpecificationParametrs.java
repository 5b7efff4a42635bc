/*
 * Gateway parameters with a fixed gateway name and a merchant id picked from the app's
 * environment.
 */
package ru.torletor.lentochka;

import com.google.gson.annotations.SerializedName;

import ru.lorrator.network.backend.ServerManager;

public final class TokenizationSpecificationParametrs {

    @SerializedName("gateway")
    private final String gateway = "sberbank";

    @SerializedName("gatewayMerchantId")
    private final String gatewayMerchantId;

    /**
     * The environment is read from LentaApplication.Companion.getApp() during construction, so the
     * application must already be available. Production selects the production id, and every other
     * value selects the test id.
     */
    public TokenizationSpecificationParametrs() {
        String str;
        switch (LentaApplication.Companion.getApp().getEnvironment()) {
            case Production: {
                str = "PRODUCTION_GATEWAY_MERCHANT_ID";
                break;
            }
            default: {
                str = "TEST_GATEWAY_MERCHANT_ID";
                break;
            }
        }
        this.gatewayMerchantId = str;
    }
}
