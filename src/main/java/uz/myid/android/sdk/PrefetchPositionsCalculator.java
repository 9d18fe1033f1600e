/*
 * Builds the list of item positions to prefetch. First come the requested key/index entries, each
 * resolved to a position outside the tracked range. Then every position in that range follows, in
 * ascending order.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class PrefetchPositionsCalculator {
    public static final List calculatePrefetchPositions(LazyItemProvider2 itemProvider, IndexedKeyList prefetchIndices, IntervalTracker trackedIntervals) {
        // When nothing is tracked and nothing is requested, the result is an empty list.
        if (!trackedIntervals.hasIntervals() && prefetchIndices.isEmpty()) {
            return ListUtils.emptyList();
        }
        List positions = new ArrayList();
        // The range runs from the smallest tracked start to the largest tracked end, clipped to
        // the last item, so intervals spanning 3..10 with 8 items give 3..7. Without intervals the
        // range is empty.
        IntProgression viewportRange = trackedIntervals.hasIntervals()
                ? new IntRange(trackedIntervals.getSmallestStart(), Math.min(trackedIntervals.getLargestEnd(), itemProvider.getItemCount() - 1))
                : IntRange.Companion.getEMPTY();
        for (int i = 0, n = prefetchIndices.size(); i < n; i++) {
            IndexedKeyList.Entry index = (IndexedKeyList.Entry) prefetchIndices.get(i);
            int position = AdapterPositionHelper.findPosition(itemProvider, index.getKey(), index.getIndex());
            int first = viewportRange.h();
            // Only positions outside the viewport range that still exist in the provider are added here.
            if ((position > viewportRange.j() || first > position) && position >= 0 && position < itemProvider.getItemCount()) {
                positions.add(Integer.valueOf(position));
            }
        }
        int current = viewportRange.h();
        int last = viewportRange.j();
        // Adds each value from h() to j() inclusive; nothing is added when h() exceeds j().
        if (current <= last) {
            while (true) {
                positions.add(Integer.valueOf(current));
                if (current == last) {
                    break;
                }
                current++;
            }
        }
        return positions;
    }

}
