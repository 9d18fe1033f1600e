/*
 * Reports support as present, returning true with no checks.
 */
package uz.myid.android.sdk;

public abstract class FeatureSupport2 {

    public static boolean isSupported() {
        return true;
    }
}
