package uz.myid.android.sdk;

public abstract class ObjectUtils2 {
    /**
     * Compares exact runtime classes, so a subclass never matches its parent. Both arguments must
     * be non-null.
     */
    public static final boolean isSameClass(Object obj, Object obj2) {
        return obj.getClass() == obj2.getClass();
    }

    public static final Object getClassOf(Object obj) {
        return obj.getClass();
    }

    public static final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
