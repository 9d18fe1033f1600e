/*
 * Marker interface with one shared SentinelValue instance.
 */
package uz.myid.android.sdk;

public interface Sentinel2 {
    public static final class SentinelValue implements Sentinel2 {
        public static final SentinelValue INSTANCE = new SentinelValue();
    }
}
