/*
 * Singleton holding default text layout settings: normal alignment and first-strong direction
 * detection that falls back to left-to-right. The getters return the same static constants, so
 * callers may use either form.
 */
package uz.myid.android.sdk;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public final class TextLayoutDefaults {
    public static final int STABILITY = 8;

    public static final TextLayoutDefaults INSTANCE = new TextLayoutDefaults();

    public static final Layout.Alignment DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL;

    public static final TextDirectionHeuristic DEFAULT_DIRECTION = TextDirectionHeuristics.FIRSTSTRONG_LTR;

    public final Layout.Alignment getDefaultAlignment() {
        return DEFAULT_ALIGNMENT;
    }

    public final TextDirectionHeuristic getDefaultDirection() {
        return DEFAULT_DIRECTION;
    }
}
