/*
 * Holds the ContextLongProvider for a tint color filter, exposes it through a getter and includes
 * it in toString; the class implements EmptyMarker3.
 */
package uz.myid.android.sdk;

public final class TintColorFilterParams implements EmptyMarker3 {
    public final ContextLongProvider colorProvider;

    public TintColorFilterParams(ContextLongProvider contextLongProvider) {
        this.colorProvider = contextLongProvider;
    }

    public final ContextLongProvider getColorProvider() {
        return this.colorProvider;
    }

    @Override
    public String toString() {
        return "TintColorFilterParams(colorProvider=" + this.colorProvider + ")";
    }
}
