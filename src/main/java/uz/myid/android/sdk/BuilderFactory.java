package uz.myid.android.sdk;

public abstract class BuilderFactory {

    // Reserves eight characters per unit of size, capped at 1 << 30.
    public static StringBuilder newSizedBuilder(int size) {
        Preconditions5.requireNonNegative(size, "size");
        // Widened to long so size * 8 cannot overflow int; for example, 300,000,000 gives
        // 2,400,000,000, which is capped to 1,073,741,824.
        long capacity = ((long) size) * 8;
        return new StringBuilder((int) Math.min(capacity, 1 << 30));
    }
}
