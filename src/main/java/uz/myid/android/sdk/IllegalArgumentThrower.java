package uz.myid.android.sdk;

public final class IllegalArgumentThrower {
    public static void throwIllegalArgument(String param1, int i, Object param2, int i2, Object param3) {
        // The message joins param1, i, param2, i2 and param3 in that order. This method always
        // throws.
        throw new IllegalArgumentException(new StringBuilder(param1).append(i).append(param2).append(i2).append(param3).toString());
    }
}
