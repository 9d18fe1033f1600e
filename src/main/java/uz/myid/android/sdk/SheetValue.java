/*
 * The three states a sheet can be in: hidden, expanded or partially expanded.
 */
package uz.myid.android.sdk;

public enum SheetValue {
    Hidden,
    Expanded,
    PartiallyExpanded;

    SheetValue() {}

    public static final SheetValue[] $values() {
        // A new array is built on each call, so callers may modify it freely.
        return new SheetValue[]{Hidden, Expanded, PartiallyExpanded};
    }
}
