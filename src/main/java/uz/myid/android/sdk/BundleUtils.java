/*
 * Turns key–value pairs into an Android Bundle, choosing the typed put method from each value's
 * runtime class. emptyBundle gives a Bundle sized for no entries. bundleOf walks the pairs in
 * order and writes each one. At the first value it cannot place, it reports the value through
 * BundleErrors.reportIllegalValue and then returns null. The order of the instanceof tests matters
 * because some values match more than one branch, and the first match decides how the value is
 * stored.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import kotlin.Pair;

public abstract class BundleUtils {
    public static final Bundle emptyBundle() {
        return new Bundle(0);
    }

    /**
     * Capacity is the pair count, one slot per key; a repeated key overwrites the earlier value,
     * since a Bundle keeps one value per key.
     */
    public static final Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            // Each first element must be a String, otherwise this cast throws ClassCastException.
            String str = (String) pair.getFirst();
            Object value = pair.getSecond();
            // A null value is stored as a null String, so the key is present but holds no typed
            // value.
            if (value == null) {
                bundle.putString(str, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(str, ((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                bundle.putByte(str, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(str, ((Character) value).charValue());
            } else if (value instanceof Double) {
                bundle.putDouble(str, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(str, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(str, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(str, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(str, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                // Bundle implements Parcelable, so this branch must come before the Parcelable
                // test to keep nested bundles stored as bundles.
                bundle.putBundle(str, (Bundle) value);
            } else if (value instanceof CharSequence) {
                // Tested before Serializable, so a String lands here rather than in the
                // Serializable branch further down.
                bundle.putCharSequence(str, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(str, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(str, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(str, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(str, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(str, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(str, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(str, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(str, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(str, (short[]) value);
            } else if (value instanceof Object[]) {
                // Arrays are judged by their declared component type, not by their elements: an
                // Object[] holding only Strings has component Object, matches none of the tests
                // below and is rejected.
                Class<?> componentType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(str, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    // String is itself a CharSequence, so this test comes before the CharSequence
                    // one to keep a String[] as a string array.
                    bundle.putStringArray(str, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(str, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    // Any other array whose component type is Serializable is stored whole as one
                    // Serializable value.
                    bundle.putSerializable(str, (Serializable) value);
                } else {
                    BundleErrors.reportIllegalValue("Illegal value array type ", componentType.getCanonicalName(), " for key \"", str, 34);
                    return null;
                }
            } else if (value instanceof Serializable) {
                // Reached only by non-array values, because every array form is handled by the
                // branches above.
                bundle.putSerializable(str, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(str, (IBinder) value);
            } else if (value instanceof Size) {
                BundleSizeWriter.putSize(bundle, str, (Size) value);
            } else if (value instanceof SizeF) {
                BundleSizeWriter.putSizeF(bundle, str, (SizeF) value);
            } else {
                BundleErrors.reportIllegalValue("Illegal value type ", value.getClass().getCanonicalName(), " for key \"", str, 34);
                return null;
            }
        }
        return bundle;
    }
}
