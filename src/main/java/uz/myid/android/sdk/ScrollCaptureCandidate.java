/*
 * Record of one scroll-capture candidate: its node, depth, viewport bounds in window coordinates
 * and layout coordinates, with getters and a toString that lists all four.
 */
package uz.myid.android.sdk;

public final class ScrollCaptureCandidate {
    public final LayoutCoords coordinates;
    public final int depth;
    public final DelegatingNodeState node;
    public final AnchorBounds viewportBoundsInWindow;

    /**
     * Parameters come in the order node, depth, bounds, coordinates, which differs from the field
     * declaration order; toString follows this order.
     */
    public ScrollCaptureCandidate(DelegatingNodeState delegatingNodeState, int i, AnchorBounds anchorBounds, LayoutCoords layoutCoords) {
        this.node = delegatingNodeState;
        this.depth = i;
        this.viewportBoundsInWindow = anchorBounds;
        this.coordinates = layoutCoords;
    }

    public final LayoutCoords getCoordinates() {
        return this.coordinates;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final DelegatingNodeState getNode() {
        return this.node;
    }

    public final AnchorBounds getViewportBoundsInWindow() {
        return this.viewportBoundsInWindow;
    }

    @Override
    public String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ')';
    }
}
