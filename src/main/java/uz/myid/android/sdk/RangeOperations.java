package uz.myid.android.sdk;

/**
 * Index-based edits on ranges: merge check, merge, removal and replacement.
 */
public interface RangeOperations {
    boolean canMerge(int i, int i2);

    void mergeRange(int i, int i2);

    void removeAt(int i);

    void replaceRange(int i, int i2);
}
