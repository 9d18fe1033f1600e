/*
 * Argument type for long arrays. It reads and writes arrays in a Bundle, compares them element by
 * element, and turns them into lists of strings. It also builds one-element arrays from the long
 * that Navigator.longType returns for a string key, and joins such an array onto an existing one.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LongArrayType extends DataSource<long[]> {

    public LongArrayType() {
        super(true);
    }

    @Override
    public String getTypeName() {
        return "long[]";
    }

    @Override
    public boolean valuesEqual(long[] currentValue, long[] previousValue) {
        return arrayEquals(currentValue, previousValue);
    }

    @Override
    public List<String> getItems(long[] value) {
        return toStringList(value);
    }

    @Override
    public long[] getKey() {
        // Returns a new empty array on every call, so no caller shares an instance with another.
        return new long[0];
    }

    @Override
    public long[] getValue(Bundle bundle, String key) {
        Bundle source = BundleReader.wrap(bundle);
        // Returns null both when the key is absent and when it maps to null; callers cannot tell
        // these two cases apart.
        if (BundleReader.containsKey(source, key) && !BundleReader.isNull(source, key)) {
            return BundleReader.getLongArray(source, key);
        }
        return null;
    }

    @Override
    public long[] defaultValue(String key) {
        // Wraps the long that Navigator.longType gives for the key into a one-element array.
        return new long[]{((Number) Navigator.longType.get(key)).longValue()};
    }

    @Override
    public long[] resolveValue(String key, long[] value) {
        // With an existing array, the result is ArrayUtils3.plus of that array and the new
        // one-element array. With null input, or if plus returns null, only the one-element array
        // is returned.
        if (value != null) {
            long[] combined = ArrayUtils3.plus(value, defaultValue(key));
            if (combined != null) {
                return combined;
            }
        }
        return defaultValue(key);
    }

    @Override
    public void putBundleValue(Bundle bundle, String key, long[] value) {
        Bundle target = bundle;
        // A null value removes the key rather than storing null.
        if (value != null) {
            BundleOps.putLongArray(target, key, value);
        } else {
            BundleOps.remove(target, key);
        }
    }

    public List<String> toStringList(long[] values) {
        // Null input, or a null boxed list, yields an empty list rather than null.
        if (values != null) {
            List<Long> boxed = ByteUtils.asList(values);
            if (boxed != null) {
                List<Long> list = boxed;
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
                Iterator<Long> it = list.iterator();
                while (it.hasNext()) {
                    // Each long becomes its decimal string; for example, [3, -1] gives ["3",
                    // "-1"].
                    arrayList.add(String.valueOf(((Number) it.next()).longValue()));
                }
                return arrayList;
            }
        }
        return CollectionsKt.emptyList();
    }

    public boolean arrayEquals(long[] currentValue, long[] value) {
        // A null array is passed to deepEquals as null instead of being boxed.
        return ArrayHelper.deepEquals(currentValue != null ? ArrayUtils3.boxLongArray(currentValue) : null, value != null ? ArrayUtils3.boxLongArray(value) : null);
    }
}
