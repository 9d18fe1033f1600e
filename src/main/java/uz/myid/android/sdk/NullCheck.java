/*
 * Returns silently on null and calls Assertions.fail for any non-null object.
 */
package uz.myid.android.sdk;

public abstract class NullCheck {
    public static void failIfNonNull(Object obj) {
        if (obj == null) {
            return;
        }
        Assertions.fail();
    }
}
