/*
 * Placeholder helpers: each method ignores its arguments and throws NullPointerException, because
 * throw null raises it.
 */
package uz.myid.android.sdk;

public abstract class StubHelpers {
    public abstract static class Marker2 {
    }

    public static void stubVoid(CodedSizes csf, Marker2 stubClass, Object first, Object second) {
        throw null;
    }

    public static int stubInt(Marker2 stubClass, Object first, Object second) {
        throw null;
    }

}
