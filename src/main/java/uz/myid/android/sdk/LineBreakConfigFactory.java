/*
 * Returns a fresh platform LineBreakConfig builder with default settings on each call.
 */
package uz.myid.android.sdk;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigFactory {
    public static LineBreakConfig.Builder newBuilder() {
        return new LineBreakConfig.Builder();
    }
}
