/*
 * Narrows a CompositionSource to ConcreteComposition, reporting an inconsistent-composition error
 * for any other type and for null.
 */
package uz.myid.android.sdk;

public abstract class ComposerUtils {
    public static final ConcreteComposition asComposition(CompositionSource source) {
        ConcreteComposition composition;
        if (source instanceof ConcreteComposition) {
            composition = (ConcreteComposition) source;
        } else {
            composition = null;
        }
        if (composition != null) {
            return composition;
        }
        ComposerTracing.reportError("Inconsistent composition");
        Failures.unreachable();
        // Reached only if neither reporting call ends the method, in which case the caller
        // receives null.
        return null;
    }
}
