/*
 * Writes layout bounds into a NodeWriter as integer slots. A static table maps Viewport index sets
 * to bounds keys, and a fixed array of nine keys sets the order in which writeLayoutBounds visits
 * the per-key transition states. Each state's packed inset values are unpacked by writeBounds into
 * left, top, right and bottom slots, and the latest viewport rectangles are then copied as they
 * are.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;

import java.util.List;

public abstract class LayoutBoundsWriter {
    public final static BoundsMap boundsMap;
    public final static BoundsKey[] boundsKeys;

    static {
        // Maps each of the eight Viewport index sets to its bounds key; the center key has no
        // entry here but is included in boundsKeys.
        ItemCache cache = new ItemCache(8);
        cache.put(Viewport.keys.getLeftIndex(), BoundsKey.companion.getLeftKey());
        cache.put(Viewport.keys.getTopIndex(), BoundsKey.companion.getTopKey());
        cache.put(Viewport.keys.getRightIndex(), BoundsKey.companion.getRightKey());
        cache.put(Viewport.keys.getBottomIndex(), BoundsKey.companion.getBottomKey());
        cache.put(Viewport.keys.getWidthIndex(), BoundsKey.companion.getWidthKey());
        cache.put(Viewport.keys.getHeightIndex(), BoundsKey.companion.getHeightKey());
        cache.put(Viewport.keys.getStartIndex(), BoundsKey.companion.getStartKey());
        cache.put(Viewport.keys.getEndIndex(), BoundsKey.companion.getEndKey());
        boundsMap = cache;
        // The order of this array is the order in which writeLayoutBounds writes each key's slots.
        BoundsKey[] keys = new BoundsKey[]{BoundsKey.companion.getLeftKey(), BoundsKey.companion.getTopKey(), BoundsKey.companion.getRightKey(), BoundsKey.companion.getStartKey(), BoundsKey.companion.getWidthKey(), BoundsKey.companion.getHeightKey(), BoundsKey.companion.getBottomKey(), BoundsKey.companion.getCenterKey(), BoundsKey.companion.getEndKey()};
        boundsKeys = keys;
    }

    // packedInsets holds four 16-bit edges: left, top, right and bottom, from the high bits down.
    public static final void writeBounds(NodeWriter writer, BoundsIndices keys, long packedInsets, int width, int height) {
        // A packed value equal to LongValues.getMinusOne() writes nothing. Right and bottom are
        // stored as distances from the far edge: with left 4, top 8, right 2, bottom 6, width 100
        // and height 50, the slots get 4, 8, 98 and 44.
        if (!LongUtils.areEqual(packedInsets, LongValues.getMinusOne())) {
            writer.writeInt(keys.getLeftIndex(), (int) (packedInsets >>> 48 & 0xFFFF));
            writer.writeInt(keys.getTopIndex(), (int) (packedInsets >>> 32 & 0xFFFF));
            writer.writeInt(keys.getRightIndex(), width - (int) (packedInsets >>> 16 & 0xFFFF));
            writer.writeInt(keys.getBottomIndex(), height - (int) (packedInsets & 0xFFFF));
        }
    }

    public static final BoundsMap getBoundsMap() {
        return LayoutBoundsWriter.boundsMap;
    }

    public static final void writeLayoutBounds(NodeWriter nodeWriter, BoundsScreenState screenState) {
        long packedSize = nodeWriter.getSize().getPackedSize();
        OpenHashMap states = screenState.getFirstItem().getStates();
        // The node size packs width in the high 32 bits and height in the low 32 bits.
        int width = (int) (packedSize >> 32);
        int height = (int) (packedSize & 0xFFFFFFFF);
        BoundsKey[] keys = boundsKeys;
        int i = 0;
        int count = keys.length;
        while (i < count) {
            Object keyObject = keys[i];
            Object value = states.get(keyObject);
            // Every key in boundsKeys must have a state in the map; a missing one throws
            // NullPointerException.
            if (value == null) {
                throw new NullPointerException();
            } else {
                BoundsKey key = (BoundsKey) keyObject;
                TransitionState boundsAnimator = (TransitionState) value;

                // The start value goes to the key's own indices and the last value to its last
                // indices; while the state is pending, its source and target index sets also
                // receive the offset and delta values, all decoded as packed insets.
                LayoutBoundsWriter.writeBounds(nodeWriter, key.getIndices(), boundsAnimator.getStartNanos(), width, height);
                if (boundsAnimator.isPending()) {
                    LayoutBoundsWriter.writeBounds(nodeWriter, boundsAnimator.getSourceValue(), boundsAnimator.getOffsetNanos(), width, height);
                    LayoutBoundsWriter.writeBounds(nodeWriter, boundsAnimator.getTargetValue(), boundsAnimator.getDeltaNanos(), width, height);
                }

                LayoutBoundsWriter.writeBounds(nodeWriter, key.getLastIndices(), boundsAnimator.getLastNanos(), width, height);
                i++;
            }
        }

        ValueCollection latest = screenState.getLatest();
        // Latest rectangles pair by position with screenState.getItems(), so that list needs at
        // least as many entries as latest holds; the edges are written with no inset arithmetic.
        if (latest.hasItems()) {
            List items = screenState.getItems();
            Object[] elements = latest.elements;
            int size = latest.size;

            for (int i2 = 0; i2 < size; i2++) {
                RectHolder holder = (RectHolder) elements[i2];
                BoundsIndices indices = (BoundsIndices) items.get(i2);
                Rect viewport = (Rect) holder.getValue();

                nodeWriter.writeInt(indices.getLeftIndex(), viewport.left);
                nodeWriter.writeInt(indices.getTopIndex(), viewport.top);
                nodeWriter.writeInt(indices.getRightIndex(), viewport.right);
                nodeWriter.writeInt(indices.getBottomIndex(), viewport.bottom);
            }
        }
    }
}
