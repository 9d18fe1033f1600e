/*
 * Factory that reads the supplier on every get and wraps the value, cast to RawConfig, in a new
 * ConfigWrapper.
 */
package uz.myid.android.sdk;

public final class ConfigProvider implements Factory {

    public final ValueSupplier source;

    public ConfigProvider(ValueSupplier source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Object valueSupplier = source.get();
        return new ConfigWrapper((RawConfig) valueSupplier);
    }
}
