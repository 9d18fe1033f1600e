/*
 * Event attribute map stored as a flat list of alternating FieldKeys and raw values, where each
 * key carries a name and an AttributeType. Lookups by name scan the pairs in order and return the
 * first match, and convertValue turns a raw value into an AnyValue according to the key's type.
 * create drops keys with empty names and passes the pairs to the parent with a comparator that
 * orders by name.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class TypedValueMap extends KeyValueArrayMap implements Event2 {
    public static final Comparator KEY_COMPARATOR = Comparator.comparing(FieldKeys::getKey);
    public static final Event2 EMPTY = Event2.builder().build();

    /**
     * Raw values must match the type, or the cast throws ClassCastException. For example,
     * LONG_ARRAY with [1L, 2L] yields an AnyValue array of two longs. VALUE is returned
     * unconverted, and an unlisted type gives null.
     */
    public static AnyValue convertValue(AttributeType attributeType, Object obj) {
        switch (attributeType) {
            case STRING:
                return AnyValue.of((String) obj);
            case LONG:
                return AnyValue.of(((Long) obj).longValue());
            case DOUBLE:
                return AnyValue.of(((Double) obj).doubleValue());
            case BOOLEAN:
                return AnyValue.ofBoolean((Boolean) obj);
            case STRING_ARRAY:
                List list = (List) obj;
                AnyValue[] anyValueArr = new AnyValue[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    anyValueArr[i] = AnyValue.of((String) list.get(i));
                }
                return AnyValue.ofArray(anyValueArr);
            case LONG_ARRAY:
                List list2 = (List) obj;
                AnyValue[] anyValueArr2 = new AnyValue[list2.size()];
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    anyValueArr2[i2] = AnyValue.of(((Long) list2.get(i2)).longValue());
                }
                return AnyValue.ofArray(anyValueArr2);
            case DOUBLE_ARRAY:
                List list3 = (List) obj;
                AnyValue[] anyValueArr3 = new AnyValue[list3.size()];
                for (int i3 = 0; i3 < list3.size(); i3++) {
                    anyValueArr3[i3] = AnyValue.of(((Double) list3.get(i3)).doubleValue());
                }
                return AnyValue.ofArray(anyValueArr3);
            case BOOLEAN_ARRAY:
                List list4 = (List) obj;
                AnyValue[] anyValueArr4 = new AnyValue[list4.size()];
                for (int i4 = 0; i4 < list4.size(); i4++) {
                    anyValueArr4[i4] = AnyValue.ofBoolean((Boolean) list4.get(i4));
                }
                return AnyValue.ofArray(anyValueArr4);
            case VALUE:
                return (AnyValue) obj;
            default:
                return null;
        }
    }

    public static Event2 create(Object... objArr) {
        // Keys sit at even indices. A key with an empty name is replaced by null in the caller's
        // own array, which is then passed on.
        for (int i = 0; i < objArr.length; i += 2) {
            FieldKeys fieldKeys = (FieldKeys) objArr[i];
            if (fieldKeys != null && fieldKeys.getKey().isEmpty()) {
                objArr[i] = null;
            }
        }
        return new TypedValueMap(objArr, KEY_COMPARATOR);
    }

    public TypedValueMap(Object[] objArr) {
        super(objArr);
    }

    public TypedValueMap(Object[] objArr, Comparator comparator) {
        super(objArr, comparator);
    }

    /**
     * Matches by name only, whatever the key's type, and converts the first hit.
     */
    public final AnyValue getValueByKey(String str) {
        List list = asList();
        for (int i = 0; i < list.size(); i += 2) {
            FieldKeys fieldKeys = (FieldKeys) list.get(i);
            if (fieldKeys.getKey().equals(str)) {
                return convertValue(fieldKeys.getType(), list.get(i + 1));
            }
        }
        return null;
    }

    @Override
    public final EventBuilder copy() {
        // The builder gets its own copy of the list, so edits to it do not change this map; the
        // elements themselves are shared.
        return new EventBuilderImpl(new ArrayList(asList()));
    }

    public final AnyValue getPlainValueByKey(String str) {
        List list = asList();
        for (int i = 0; i < list.size(); i += 2) {
            FieldKeys fieldKeys = (FieldKeys) list.get(i);
            // Only entries stored as generic VALUE match, and their AnyValue is returned without
            // conversion.
            if (fieldKeys.getKey().equals(str) && fieldKeys.getType() == AttributeType.VALUE) {
                return (AnyValue) list.get(i + 1);
            }
        }
        return null;
    }

    @Override
    public final Object getValue(FieldKeys fieldKeys) {
        if (fieldKeys == null) {
            return null;
        }
        // A generic key returns the converted value of the first entry with that name.
        if (fieldKeys.getType() == AttributeType.VALUE) {
            return getValueByKey(fieldKeys.getKey());
        }
        if (!isArrayType(fieldKeys.getType())) {
            return super.valueFor(fieldKeys);
        }
        // For array keys, a miss falls back to a generic entry with the same name. An empty array
        // there reads as an empty list, and anything else reads as null. For example, a
        // STRING_ARRAY key with no typed entry but a VALUE entry holding [] returns emptyList().
        Object value = super.valueFor(fieldKeys);
        if (value == null) {
            AnyValue plainValue = getPlainValueByKey(fieldKeys.getKey());
            if (plainValue == null || !isEmptyArray(plainValue)) {
                return value;
            }
            return Collections.emptyList();
        }
        return value;
    }

    public static boolean isArrayType(AttributeType attributeType) {
        return attributeType == AttributeType.STRING_ARRAY || attributeType == AttributeType.LONG_ARRAY || attributeType == AttributeType.DOUBLE_ARRAY || attributeType == AttributeType.BOOLEAN_ARRAY;
    }

    public static boolean isEmptyArray(AnyValue anyValue) {
        // A value that is not an array is never an empty array.
        if (anyValue.getType() != ValueType.ARRAY) {
            return false;
        }
        return ((List) anyValue.getValue()).isEmpty();
    }
}
