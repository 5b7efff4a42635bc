// Stand-in for AppMetrica (YandexMetrica 5.x; no registry serves it): an analytics service, so nothing is sent anywhere.
package com.yandex.metrica;

public final class YandexMetricaConfig {
    public final String apiKey;

    private YandexMetricaConfig(String apiKey) { this.apiKey = apiKey; }

    public static Builder newConfigBuilder(String apiKey) { return new Builder(apiKey); }

    public static final class Builder {
        private final String apiKey;

        Builder(String apiKey) { this.apiKey = apiKey; }

        public YandexMetricaConfig build() { return new YandexMetricaConfig(apiKey); }
    }
}
