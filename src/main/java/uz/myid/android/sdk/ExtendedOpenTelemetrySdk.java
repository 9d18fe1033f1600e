/*
 * Wraps an existing OpenTelemetrySdk together with a configuration source. The new object passes
 * the wrapped SDK's tracer, meter and logger providers and its propagators to the superclass. It
 * keeps the original SDK for toString and exposes the source through a ConfigProvider. The nested
 * ConfigProvider forwards resource lookups to the source it was built with.
 */
package uz.myid.android.sdk;

public final class ExtendedOpenTelemetrySdk extends OpenTelemetrySdk implements OpenTelemetryHolder {
    public final ConfigProvider configProvider;
    public final OpenTelemetrySdk sdk;

    public static ExtendedOpenTelemetrySdk create(OpenTelemetrySdk openTelemetrySdk, ConfigurationSource configurationSource) {
        return new ExtendedOpenTelemetrySdk(openTelemetrySdk, configurationSource);
    }

    public ExtendedOpenTelemetrySdk(OpenTelemetrySdk openTelemetrySdk, ConfigurationSource configurationSource) {
        super(openTelemetrySdk.getSdkTracerProvider(), openTelemetrySdk.getSdkMeterProvider(), openTelemetrySdk.getSdkLoggerProvider(), openTelemetrySdk.getPropagators());
        this.sdk = openTelemetrySdk;
        this.configProvider = new ConfigProvider(configurationSource);
    }

    @Override
    public ConfigProviderInterface getConfigProvider() {
        return this.configProvider;
    }

    @Override
    public String toString() {
        // Prints the wrapped SDK and the configuration source itself, not the provider, using
        // their own toString output.
        return "ExtendedOpenTelemetrySdk{openTelemetrySdk=" + this.sdk + ", configProvider=" + this.configProvider.getConfig() + '}';
    }

    public static class ConfigProvider implements ConfigProviderInterface {
        public final ConfigurationSource config;

        public ConfigProvider(ConfigurationSource configurationSource) {
            this.config = configurationSource;
        }

        @Override
        public Resource getResource() {
            return this.config.getResource();
        }

        public final ConfigurationSource getConfig() {
            return this.config;
        }
    }
}
