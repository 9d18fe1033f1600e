/*
 * Interface of four getters: start, duration, offset and an untyped list of spans.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface SpanLayoutInfo {
    int getStart();

    long getDuration();

    int getOffset();

    List getSpans();
}
