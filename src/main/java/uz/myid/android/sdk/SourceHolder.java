/*
 * An immutable wrapper that holds a single Source reference set at construction.
 */
package uz.myid.android.sdk;

public final class SourceHolder {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
