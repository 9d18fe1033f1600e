/*
 * Supplies a ProvidedConfig through its single getConfig call.
 */
package uz.myid.android.sdk;

public interface ConfigProvider3 {
    ProvidedConfig getConfig();
}
