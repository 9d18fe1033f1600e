/*
 * Helpers that give Map implementations standard equality and string forms. Two enum functions
 * pick the key or the value from a Map.Entry.
 */
package uz.myid.android.sdk;

import java.util.Map;

public abstract class MapSupport {


    /**
     * KEY and VALUE cast their argument to Map.Entry, so any other argument fails with
     * ClassCastException.
     */
    public enum EntrySelector implements MappingFunction {
        KEY {
            @Override
            public Object apply(Object obj) {
                return select((Map.Entry) obj);
            }

            public Object select(Map.Entry entry) {
                return entry.getKey();
            }
        },
        VALUE {
            @Override
            public Object apply(Object obj) {
                return select((Map.Entry) obj);
            }

            public Object select(Map.Entry entry) {
                return entry.getValue();
            }
        }
    }

    /**
     * True for the same object, or when the other object is a Map with an equal entry set;
     * anything else, including null, is unequal.
     */
    public static boolean mapEquals(Map<?, ?> map, Object obj) {
        if (map == obj) {
            return true;
        }
        if (obj instanceof Map) {
            return map.entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    public static MappingFunction keyFunction() {
        return EntrySelector.KEY;
    }

    public static String mapToString(Map<?, ?> map) {
        StringBuilder newSizedBuilder = BuilderFactory.newSizedBuilder(map.size());
        newSizedBuilder.append('{');
        int i = 1;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // i is 1 only before the first entry, so ", " goes between entries only: entries a=1
            // and b=2 give {a=1, b=2}, and an empty map gives {}.
            if (i == 0) {
                newSizedBuilder.append(", ");
            }
            newSizedBuilder.append(entry.getKey());
            newSizedBuilder.append('=');
            newSizedBuilder.append(entry.getValue());
            i = 0;
        }
        return newSizedBuilder.append('}').toString();
    }

    public static MappingFunction valueFunction() {
        return EntrySelector.VALUE;
    }
}
