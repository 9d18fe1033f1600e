/*
 * Operations over index pairs: testing and performing merges, removing entries and replacing
 * ranges.
 */
package uz.myid.android.sdk;

public interface RangeOperations {
    boolean canMerge(int xIndex, int yIndex);

    void mergeRange(int yIndex, int xIndex);

    void removeAt(int yIndex);

    void replaceRange(int xIndex, int yIndex);
}
