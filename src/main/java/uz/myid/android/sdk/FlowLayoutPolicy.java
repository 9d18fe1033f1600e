/*
 * Contract for measuring and placing children. It reports the min and max sizes of a cmj, measures
 * items into size and position arrays, places children, and builds constraints as a long.
 */
package uz.myid.android.sdk;

public interface FlowLayoutPolicy {
    // Bit 0x10 of the mask selects the default value for the last argument
    static long createConstraintsDefault(FlowLayoutPolicy policy, int minMain, int maxMain, int minCross, int maxCross, boolean allowZeroOrMore, int mask, Object superMarker) {
        // With a null superMarker the call is forwarded. Mask 0x11 passes false, while mask 0x01
        // passes the caller's allowZeroOrMore. A non-null superMarker goes to
        // UnsupportedCalls.fail and returns 0L.
        if (superMarker == null) {
            return policy.createConstraints(minMain, maxMain, minCross, maxCross, (mask & 0x10) != 0 ? false : allowZeroOrMore);
        }
        UnsupportedCalls.fail("Super calls with default arguments not supported in this target, function: createConstraints-xF2OJ5Q");
        return 0L;
    }

    int getMinSize(cmj placeable);
    int getMaxSize(cmj placeable);
    void placeChildren(int totalSize, int[] positions, int[] sizes, LayoutProvider children);

    GridLayoutInfo measure(
            cmj[] items,
            LayoutProvider children,
            int availableSpace,
            int[] sizes,
            int spacing,
            int startIndex,
            int[] positions,
            int totalSize,
            int endIndex,
            int remainingCount
    );

    long createConstraints(int minMain, int maxMain, int minCross, int maxCross, boolean allowZeroOrMore);
}
