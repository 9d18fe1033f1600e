/*
 * Provides a static init entry point whose body does nothing.
 */
package uz.myid.android.sdk;

public abstract class SdkBootstrap {

    public static void init() {
    }
}
