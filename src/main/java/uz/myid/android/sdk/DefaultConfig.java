/*
 * Holds one shared ConfigHolder, created when the class initializes.
 */
package uz.myid.android.sdk;

public abstract class DefaultConfig implements ConfigProvider {
    public static final ConfigHolder defaultConfig = ConfigHolder.create();
}
