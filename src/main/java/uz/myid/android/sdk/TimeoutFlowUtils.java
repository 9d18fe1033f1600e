/*
 * Holds a default timeout Duration. applyIfNotNull adds a prefetch-state modifier element only
 * when a collector block is given; for null it returns the modifier unchanged.
 */
package uz.myid.android.sdk;

public abstract class TimeoutFlowUtils {
    public static final long defaultTimeout = Duration.create$default(0, 0, 0, 0, 5, null);

    public static final Modifier3 applyIfNotNull(Modifier3 modifier, ItemCollector2 block) {
        return block != null ? modifier.then(new TraversablePrefetchStateModifierElement(block)) : modifier;
    }
}
