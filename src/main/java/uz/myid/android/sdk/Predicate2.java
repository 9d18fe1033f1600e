/*
 * Zero-argument boolean test; alwaysTrue is a shared instance whose test always returns true
 * through returnTrue.
 */
package uz.myid.android.sdk;

public interface Predicate2 {
    public static final Companion companion = Companion.INSTANCE;
    public static final Predicate2 alwaysTrue = Predicate2::returnTrue;

    static boolean returnTrue() {
        return true;
    }

    boolean test();

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
