/*
 * Helpers that compare exact runtime classes, return an object's class and read wall-clock
 * milliseconds. Null arguments throw NullPointerException.
 */
package uz.myid.android.sdk;

public abstract class ObjectUtils2 {
    public static final boolean isSameClass(Object first, Object second) {
        return first.getClass() == second.getClass();
    }

    public static final Object getClassOf(Object value) {
        return value.getClass();
    }

    public static final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
