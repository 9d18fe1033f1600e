/*
 * Builds FontFamily2 values, either from a single Marker7 or from the given FontItems turned into
 * a list.
 */
package uz.myid.android.sdk;

public abstract class FlowFactories {
    public static final FontFamily2 fromSource(Marker7 marker7) {
        return new SourceFlow(marker7);
    }

    public static final FontFamily2 combine(FontItem... fontItems) {
        return new CombinedFlow(ArrayUtils3.toList(fontItems));
    }
}
