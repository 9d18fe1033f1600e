/*
 * Returns null as the default settings, so callers must handle null.
 */
package uz.myid.android.sdk;

public abstract class SettingsFactory {
    public static final BaseMarker5 defaultSettings() {
        return null;
    }
}
