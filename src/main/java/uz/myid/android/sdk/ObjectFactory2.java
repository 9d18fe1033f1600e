package uz.myid.android.sdk;

public abstract class ObjectFactory2 {
    public static final CapacityHolder create(int n) {
        return new DefaultCapacityHolder(n);
    }

    // Bit 0 of the mask selects the default value 2 instead of the given capacity.
    public static CapacityHolder create$default(
            int capacity,
            int mask,
            Object marker
    ) {
        // Only bit 0 is read; the other mask bits and marker are ignored.
        return (mask & 1) != 0 ? create(2) : create(capacity);
    }
}
