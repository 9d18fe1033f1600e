/*
 * Sizes a layout to its largest child. Each child is measured with the incoming constraints, the
 * layout takes the widest width and the tallest height, and PlaceChildrenBlock places every child
 * at the top-left corner. The measured size is also published to the shared SizeStateHolder; once
 * any lookahead pass has run, lookahead sizes take priority over regular ones. Each intrinsic
 * query returns the largest matching intrinsic among the children, or 0 when there are none.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {
    /**
     * Set by the first lookahead measurement and never cleared; after that, regular passes stop
     * writing the size.
     */
    public boolean hasMeasured;
    public final SizeStateHolder sizeState;

    public MaxSizeMeasurePolicy(SizeStateHolder sizeState) {
        this.sizeState = sizeState;
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // Seeds the maximum with the first child, then the loop visits indexes 1 through the last
        // index inclusive. With a single child the loop is skipped.
        int maxHeight = ((IntrinsicItem) list.get(0)).maxIntrinsicHeight(i);
        int q = CollectionsKt2.lastIndex(list);
        int size = 1;
        if (1 <= q) {
            while (true) {
                int candidate = ((IntrinsicItem) list.get(size)).maxIntrinsicHeight(i);
                if (candidate > maxHeight) {
                    maxHeight = candidate;
                }
                if (size == q) {
                    break;
                }
                size++;
            }
        }
        return maxHeight;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int maxWidth = ((IntrinsicItem) list.get(0)).maxIntrinsicWidth(i);
        int q = CollectionsKt2.lastIndex(list);
        int size = 1;
        if (1 <= q) {
            while (true) {
                int candidate = ((IntrinsicItem) list.get(size)).maxIntrinsicWidth(i);
                if (candidate > maxWidth) {
                    maxWidth = candidate;
                }
                if (size == q) {
                    break;
                }
                size++;
            }
        }
        return maxWidth;
    }

    @Override
    public GridLayoutInfo measure_3p2s80s(LayoutProvider scope, List list, long constraints) {
        int height = 0;
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        int width = 0;
        for (int index = 0; index < size; index++) {
            Placeable placeable = ((ItemSource) list.get(index)).findById(constraints);
            width = Math.max(width, placeable.getWidth());
            height = Math.max(height, placeable.getHeight());
            arrayList.add(placeable);
        }
        if (scope.isLookingAhead()) {
            this.hasMeasured = true;
            // Packs the width into the upper 32 bits and the height into the lower 32 bits. The
            // height is masked so a negative value cannot spill into the width bits. For example,
            // width 100 and height 40 give (100 << 32) | 40.
            this.sizeState.getSize().setValue(PackedIntSize.box(PackedIntSize.pack(((long) width << 32) | ((long) height & 4294967295L))));
        } else {
            // Regular passes publish the size only while no lookahead pass has happened, so
            // layouts without lookahead still report a size.
            if (!this.hasMeasured) {
                this.sizeState.getSize().setValue(PackedIntSize.box(PackedIntSize.pack(((long) width << 32) | ((long) height & 4294967295L))));
            }
        }
        // The layout reports the same width and height it published, and placement uses the
        // placeables gathered above, in list order.
        return LayoutProvider.layout(scope, width, height, null, new PlaceChildrenBlock(arrayList), 4, null);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // Minimum intrinsics also keep the largest child value, which matches the overlapping
        // placement used in measure.
        int minHeight = ((IntrinsicItem) list.get(0)).minIntrinsicHeight(i);
        int q = CollectionsKt2.lastIndex(list);
        int size = 1;
        if (1 <= q) {
            while (true) {
                int candidate = ((IntrinsicItem) list.get(size)).minIntrinsicHeight(i);
                if (candidate > minHeight) {
                    minHeight = candidate;
                }
                if (size == q) {
                    break;
                }
                size++;
            }
        }
        return minHeight;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int minWidth = ((IntrinsicItem) list.get(0)).minIntrinsicWidth(i);
        int q = CollectionsKt2.lastIndex(list);
        int size = 1;
        if (1 <= q) {
            while (true) {
                int candidate = ((IntrinsicItem) list.get(size)).minIntrinsicWidth(i);
                if (candidate > minWidth) {
                    minWidth = candidate;
                }
                if (size == q) {
                    break;
                }
                size++;
            }
        }
        return minWidth;
    }
}
