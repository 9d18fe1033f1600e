/*
 * Always throws an IllegalArgumentException whose message is arg followed by other; size only sets
 * the builder's starting capacity.
 */
package uz.myid.android.sdk;

public final class ThrowHelper {
    public static void throwIllegalArgument(int size, Object arg, Object other) {
        StringBuilder builder = new StringBuilder(size);
        builder.append(arg);
        builder.append(other);
        throw new IllegalArgumentException(builder.toString());
    }
}
