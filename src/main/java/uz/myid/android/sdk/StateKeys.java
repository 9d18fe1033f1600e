/*
 * Extras keys for image requests with their defaults, a 4096 by 4096 range and false, plus typed
 * getters that cast the stored values. withDelay sets a delay of 200 when enabled and 0 otherwise.
 */
package uz.myid.android.sdk;

public abstract class StateKeys {
    public static final ExtrasKey.Key sizeKey = new ExtrasKey.Key(RangeUtils2.rangeOf(4096, 4096));
    public static final ExtrasKey.Key flagKey = new ExtrasKey.Key(Boolean.FALSE);

    public static final ImageRequest.Builder withDelay(ImageRequest.Builder builder, boolean enabled) {
        return OptionsUtils.setDelay(builder, enabled ? 200 : 0);
    }

    public static final BalanceState2 getSize(ImageRequestOptions imageRequestOptions) {
        return (BalanceState2) ExtrasAccess.get(imageRequestOptions, sizeKey);
    }

    public static final boolean getFlag(ImageRequestOptions imageRequestOptions) {
        return ((Boolean) ExtrasAccess.get(imageRequestOptions, flagKey)).booleanValue();
    }
}
