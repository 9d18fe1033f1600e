/*
 * Returns the value when it is non-null; otherwise it reports a @Provides error and returns null
 * if the report returns.
 */
package uz.myid.android.sdk;

public abstract class ProvidesNullCheck {
    public static Object checkNonNull(Object value) {
        if (value != null) {
            return value;
        }
        ErrorReporter2.report("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }
}
