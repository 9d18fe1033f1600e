package uz.myid.android.sdk;

public abstract class FloatSelectors {
    public static final float selectFloat(Placeable.PlaceableScope scope, boolean preferGreater, Interpolator2[] keys, float fallback) {
        return selectFloatOrDefault(scope, preferGreater, keys, fallback);
    }

    // Picks the greatest (or smallest) value found for the keys, or the fallback if none is found.
    public static final float selectFloatOrDefault(Placeable.PlaceableScope scope, boolean preferGreater, Interpolator2[] keys, float fallback) {
        // A key missing from scope reads as NaN and is skipped. The NaN start means the first found key is always
        // taken, and a NaN result, including from an empty key array, returns the fallback.
        float selected = Float.NaN;
        for (Interpolator2 key : keys) {
            float value = scope.getFloat(key, Float.NaN);
            if (!Float.isNaN(value) && (Float.isNaN(selected) || (preferGreater == value > selected))) {
                selected = value;
            }
        }
        return Float.isNaN(selected) ? fallback : selected;
    }
}
