/*
 * Holds one shared ModeSetting, built once at class load with a false flag and handed out through
 * the singleton's getter.
 */
package uz.myid.android.sdk;

public final class DefaultConfigHolder {

    public static final ModeSetting defaultConfig;
    public static final DefaultConfigHolder INSTANCE = new DefaultConfigHolder();

    static {
        defaultConfig = new ModeSetting(false, 1, null);
    }

    public DefaultConfigHolder() {
    }

    public final ModeSetting getDefaultConfig() {
        return defaultConfig;
    }
}
