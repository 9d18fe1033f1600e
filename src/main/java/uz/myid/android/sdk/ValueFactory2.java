/*
 * Builds a FontRequest as a Measurable, with create adding fresh FontRequestSettings.
 */
package uz.myid.android.sdk;

public abstract class ValueFactory2
{
    public static final Measurable create(
            int id,
            Constraints3 constraints3,
            int orientation,
            int mode) {
        return new FontRequest(id, constraints3, orientation, new FontRequestSettings(), mode, null);
    }

    public static Measurable createWithDefaults(int id, Constraints3 constraints3, int orientation, int mode, int defaults, Object marker) {
        // Each set bit swaps in a companion default. For example, defaults 6 resets constraints
        // and orientation but keeps the given mode.
        if ((defaults & 2) != 0) {
            constraints3 = Constraints3.Companion.defaultValue();
        }
        if ((defaults & 4) != 0) {
            orientation = Orientation2.Companion.defaultOrientation();
        }
        if ((defaults & 8) != 0) {
            mode = FontRequestMode.Companion.defaultMode();
        }
        return create(id, constraints3, orientation, mode);
    }
}
