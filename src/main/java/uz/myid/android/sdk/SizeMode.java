/*
 * Lists four sizing modes; getAll returns a new array on each call.
 */
package uz.myid.android.sdk;

public enum SizeMode {
    Wrap,
    Fixed,
    Expand,
    MatchParent;

    public static SizeMode[] getAll() {
        return new SizeMode[]{Wrap, Fixed, Expand, MatchParent};
    }
}
