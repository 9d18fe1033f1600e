/*
 * Null-guard helpers: each takes a reference and, when it is null, hands either a message or the
 * class's canonical name to a reporting call.
 */
package uz.myid.android.sdk;

public abstract class NullChecks {
    public static Object checkNotNullWithMessage(Object reference, String message) {
        if (reference != null) {
            return reference;
        }
        NullReporter.report(message);
        return null;
    }

    /**
     * Returns nothing; the class argument serves only to name what was required.
     */
    public static void checkNotNullOfType(Object reference, Class cls) {
        if (reference == null) {
            RequirementErrors.requireSet(cls.getCanonicalName());
        }
    }

    public static Object checkProvidesNonNull(Object reference) {
        if (reference != null) {
            return reference;
        }
        NullReporter.report("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    public static Object requireNonNullObject(Object reference) {
        // Throws NullPointerException when reference is null
        reference.getClass();
        return reference;
    }
}
