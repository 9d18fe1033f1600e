/*
 * Holds one mutable static class-name string, which can be reassigned because it is not final.
 */
package uz.myid.android.sdk;

public abstract class SdkModuleNameHolder {
    public static String className = "uz.myid.android.sdk.wgm";
}
