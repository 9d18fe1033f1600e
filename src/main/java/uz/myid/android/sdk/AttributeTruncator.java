/*
 * Shortens attribute values to a length cap: strings are cut to maxLen characters, byte buffers to
 * maxLen bytes, and lists, arrays and key-value lists are walked recursively so each nested leaf
 * is capped. truncate handles plain objects and hands AnyValue to truncateValue, which first uses
 * fitsLimit and allMatch to return the original object untouched when nothing exceeds the cap.
 */
package uz.myid.android.sdk;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public abstract class AttributeTruncator {

    public static Object truncate(Object value, int maxLen) {
        // Integer.MAX_VALUE means no limit, so the value comes back without walking any list.
        if (maxLen == Integer.MAX_VALUE) {
            return value;
        }
        if (value instanceof List) {
            List<Object> list = (List) value;
            // For List input a new list is built, even when no element changes.
            ArrayList arrayList = new ArrayList(list.size());
            for (Object element : list) {
                arrayList.add(truncate(element, maxLen));
            }
            return arrayList;
        } else if (value instanceof String) {
            String str = (String) value;
            // With maxLen 3, "abcdef" becomes "abc" and "ab" is returned as is; a string of
            // exactly 3 characters takes the substring path but keeps all its characters.
            return str.length() < maxLen ? value : str.substring(0, maxLen);
        } else if (value instanceof AnyValue) {
            value = truncateValue((AnyValue) value, maxLen);
            return value;
        } else {
            return value;
        }
    }

    public static AnyValue truncateValue(AnyValue anyValue, int maxLength) {
        ValueType type = anyValue.getType();
        if (type == ValueType.STRING) {
            String str = (String) anyValue.getValue();
            // Unlike truncate, a string of exactly maxLength is returned as the same AnyValue.
            return (str.length() > maxLength ? AnyValue.of(str.substring(0, maxLength)) : anyValue);
        }
        if (type == ValueType.BYTES) {
            ByteBuffer byteBuffer = (ByteBuffer) anyValue.getValue();
            // Copies the first maxLength bytes from the buffer's current position; 10 remaining
            // bytes with limit 4 give a 4-byte value.
            if (byteBuffer.remaining() > maxLength) {
                byte[] bytes = new byte[maxLength];
                byteBuffer.get(bytes);
                return AnyValue.of(bytes);
            }
            return anyValue;
        }
        if (type == ValueType.ARRAY) {
            List<AnyValue> list = (List) anyValue.getValue();
            // Fast path: when every element already fits, the original AnyValue is kept and no new
            // list is allocated.
            if (allMatch(list, (Predicate<AnyValue>) element -> fitsLimit(element, maxLength))) return anyValue;
            List arrayList = new ArrayList(list.size());
            for (AnyValue element : list) {
                arrayList.add(truncateValue(element, maxLength));
            }
            return AnyValue.of(arrayList);
        }
        if (type == ValueType.KEY_VALUE_LIST) {
            List<KeyValue> keyValues = (List) anyValue.getValue();
            if (allMatch(keyValues, (Predicate<KeyValue>) keyValue -> fitsLimit(keyValue.getValue(), maxLength))) return anyValue;
            List truncatedKeyValues = new ArrayList(keyValues.size());
            for (KeyValue keyValue : keyValues) {
                truncatedKeyValues.add(KeyValue.of(keyValue.getKey(), truncateValue(keyValue.getValue(), maxLength)));
            }
            // Keys are kept as they are; only the values are shortened.
            return AnyValue.of((KeyValue[]) truncatedKeyValues.toArray(new KeyValue[0]));
        }
        return anyValue;
    }

    public static boolean allMatch(Iterable iterable, Predicate predicate) {
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            if (!predicate.test(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A string fits only when strictly shorter than limit, bytes when at most limit; so an array
     * holding a 5-character string with limit 5 misses the fast path, yet rebuilding leaves that
     * string unchanged.
     */
    public static boolean fitsLimit(AnyValue attributeValue, int limit) {
        ValueType type = attributeValue.getType();
        if (type == ValueType.STRING) {
            return ((String) attributeValue.getValue()).length() < limit;
        }
        if (type == ValueType.BYTES) {
            return ((ByteBuffer) attributeValue.getValue()).remaining() <= limit;
        }
        if (type == ValueType.ARRAY) {
            return allMatch((List) attributeValue.getValue(), (Predicate<AnyValue>) element -> fitsLimit(element, limit));
        }
        if (type == ValueType.KEY_VALUE_LIST) {
            return allMatch((List) attributeValue.getValue(), (Predicate<KeyValue>) keyValue -> fitsLimit(keyValue.getValue(), limit));
        }
        return true;
    }
}
