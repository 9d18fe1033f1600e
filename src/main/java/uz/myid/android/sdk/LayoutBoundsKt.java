/*
 * Geometry helpers over LayoutCoords. The position helpers map the local origin into window, root
 * or screen space. The bounds helpers build FloatRects in parent, root or window space. Offsets
 * travel as packed longs of two float bit patterns, x in the high 32 bits and y in the low 32
 * bits. Sizes are packed the same way but hold ints. findRoot climbs to the outermost coordinates,
 * and both root-based bounds methods start from it.
 */
package uz.myid.android.sdk;

public abstract class LayoutBoundsKt {
    /**
     * Passes the zero offset, so the result is where this node's own origin lands in window
     * coordinates, as the packed long localToWindow returns.
     */
    public static final long positionInWindow(LayoutCoords layoutCoords) {
        return layoutCoords.localToWindow(DragEventData.Companion.getZero());
    }

    public static final long positionInRoot(LayoutCoords layoutCoords) {
        return layoutCoords.localToRoot(DragEventData.Companion.getZero());
    }

    public static final long positionInScreen(LayoutCoords layoutCoords) {
        return layoutCoords.localToScreen(DragEventData.Companion.getZero());
    }

    /**
     * Asks the parent for this node's bounding box through boundingBoxOfWithDefaults. With no
     * parent, or a null result, it falls back to a rect at the origin spanning this node's size.
     */
    public static final FloatRect boundsInParent(LayoutCoords layoutCoords) {
        LayoutCoords parent = layoutCoords.getParent();
        if (parent != null) {
            FloatRect parentBounds = LayoutCoords.boundingBoxOfWithDefaults(parent, layoutCoords, false, 2, null);
            if (parentBounds != null) {
                return parentBounds;
            }
        }
        // The size is packed as width in the high 32 bits and height in the low 32 bits
        return new FloatRect(0.0f, 0.0f, (int) (layoutCoords.getSize() >> 32), (int) (layoutCoords.getSize() & 4294967295L));
    }

    public static final FloatRect boundsInRoot(LayoutCoords layoutCoords) {
        return LayoutCoords.boundingBoxOfWithDefaults(findRoot(layoutCoords), layoutCoords, false, 2, null);
    }

    public static final FloatRect clippedBoundsInRoot(LayoutCoords layoutCoords) {
        return calculateBoundsInRoot(layoutCoords, true);
    }

    /**
     * Bit 1 of mask forces clip to true whatever was passed, and the last argument is ignored. For
     * example, mask 1 with clip false still clips.
     */
    public static FloatRect calculateBoundsInRootWithDefaults(LayoutCoords layoutCoords, boolean clip, int mask, Object unused) {
        if ((mask & 1) != 0) {
            clip = true;
        }
        return calculateBoundsInRoot(layoutCoords, clip);
    }

    // Maps the bounds to the root, optionally clips them to the root size and returns their window-space bounding box
    public static final FloatRect calculateBoundsInRoot(LayoutCoords layoutCoords, boolean clip) {
        LayoutCoords root = findRoot(layoutCoords);
        // For a 1080 by 2340 root, the high word gives rootWidth 1080.0 and the low word gives
        // rootHeight 2340.0.
        float rootWidth = (int) (root.getSize() >> 32);
        float rootHeight = (int) (root.getSize() & 4294967295L);
        // These are the node's bounds in the root's local space. The clip flag goes to
        // boundingBoxOf as well as guarding the clamps below.
        FloatRect bounds = root.boundingBoxOf(layoutCoords, clip);
        float left = bounds.getLeft();
        // When clipping, each edge is clamped into 0..rootWidth or 0..rootHeight. For example,
        // left -20 becomes 0, and right 1200 in a 1080-wide root becomes 1080.
        if (clip) {
            if (left < 0.0f) {
                left = 0.0f;
            }
            if (left > rootWidth) {
                left = rootWidth;
            }
        }
        float top = bounds.getTop();
        if (clip) {
            if (top < 0.0f) {
                top = 0.0f;
            }
            if (top > rootHeight) {
                top = rootHeight;
            }
        }
        float right = bounds.getRight();
        if (clip) {
            if (right < 0.0f) {
                right = 0.0f;
            }
            if (right > rootWidth) {
                right = rootWidth;
            }
        }
        float bottom = bounds.getBottom();
        if (clip) {
            if (bottom < 0.0f) {
                bottom = 0.0f;
            }
            if (bottom > rootHeight) {
                bottom = rootHeight;
            }
        }
        // A collapsed rect, such as one clamped wholly off one side so that left and right are
        // both 0, returns the zero rect before any corner is mapped.
        if (left == right || top == bottom) {
            return FloatRect.Companion.getZero();
        }
        // All four corners are mapped, and the result is the axis-aligned box over their extremes.
        // Each corner packs the x bits shifted into the high word with the y bits masked into the
        // low word. The mask stops sign extension of a negative y pattern from overwriting x.
        long topLeft = root.localToWindow(DragEventData.fromBits((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 4294967295L));
        long topRight = root.localToWindow(DragEventData.fromBits((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(top) & 4294967295L));
        long bottomRight = root.localToWindow(DragEventData.fromBits((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 4294967295L));
        long leftBits = Float.floatToRawIntBits(left);
        // Same packing with the operands swapped. leftBits is widened to long before the shift
        // because an int shifted by 32 would come back unchanged.
        long bottomLeft = root.localToWindow(DragEventData.fromBits(Float.floatToRawIntBits(bottom) & 4294967295L | leftBits << 32));
        // Unpacks x from the high word of each mapped corner here, and y from the low word below.
        float topLeftX = Float.intBitsToFloat((int) (topLeft >> 32));
        float topRightX = Float.intBitsToFloat((int) (topRight >> 32));
        float bottomLeftX = Float.intBitsToFloat((int) (bottomLeft >> 32));
        float bottomRightX = Float.intBitsToFloat((int) (bottomRight >> 32));
        float minX = Math.min(topLeftX, Math.min(topRightX, Math.min(bottomLeftX, bottomRightX)));
        float maxX = Math.max(topLeftX, Math.max(topRightX, Math.max(bottomLeftX, bottomRightX)));
        float topLeftY = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        float topRightY = Float.intBitsToFloat((int) (topRight & 4294967295L));
        float bottomLeftY = Float.intBitsToFloat((int) (bottomLeft & 4294967295L));
        float bottomRightY = Float.intBitsToFloat((int) (bottomRight & 4294967295L));
        float minY = Math.min(topLeftY, Math.min(topRightY, Math.min(bottomLeftY, bottomRightY)));
        float maxY = Math.max(topLeftY, Math.max(topRightY, Math.max(bottomLeftY, bottomRightY)));
        return new FloatRect(minX, minY, maxX, maxY);
    }

    /**
     * First climbs getParent to the topmost coordinates. If those are a ModifierNode, it then
     * climbs getWrappedBy to the outermost wrapper and returns that.
     */
    public static final LayoutCoords findRoot(LayoutCoords layoutCoords) {
        LayoutCoords root;
        LayoutCoords current = layoutCoords;
        do {
            root = current;
            current = current.getParent();
        } while (current != null);
        ModifierNode node = root instanceof ModifierNode ? (ModifierNode) root : null;
        if (node == null) {
            return root;
        }
        ModifierNode outer;
        while (true) {
            outer = node.getWrappedBy();
            if (outer == null) {
                break;
            }
            node = outer;
        }
        return node;
    }
}
