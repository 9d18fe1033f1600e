/*
 * Binary-search helpers over sorted int arrays, used to map an index to the segment of a
 * SegmentedBytes through its directory array.
 */
package uz.myid.android.sdk;

public abstract class ArrayUtils4 {
    public static final int binarySearch(int[] array, int value, int fromIndex, int toIndex) {
        // Iterative implementation
        int lo = fromIndex;
        int hi = toIndex - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int el = array[mid];

            if (el < value) {
                lo = mid + 1;
            } else if (el > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }

        // A miss returns the insertion point lo encoded as -(lo + 1), so it is always negative.
        // For example, searching for 5 in [2, 4, 8] ends with lo = 2 and returns -3.
        return -(lo + 1);  // key not found.
    }


    public static final int findSegmentIndex(SegmentedBytes segmentedBytes, int  index) {
        // It searches for index + 1, and ~ turns a miss back into its insertion point. For
        // example, a result of -3 gives segment 2.
        int binarySearch = binarySearch(segmentedBytes.getDirectory(), index + 1, 0, segmentedBytes.getSegments().length);
        return binarySearch >= 0 ? binarySearch : ~binarySearch;
    }
}
