package uz.myid.android.sdk;

public final class ThrowHelper3 {
    /**
     * Always throws. The three values are concatenated, with null printed as "null", and th
     * becomes the cause.
     */
    public static void a(Object obj, Object obj2, Object obj3, Throwable th) {
        throw new IllegalStateException(obj + "" + obj2 + obj3, th);
    }
}
