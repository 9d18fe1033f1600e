/*
 * Builds a BlendModeColorFilter that tints with the given color using the given blend mode.
 */
package uz.myid.android.sdk;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendModeFilters {

    public static BlendModeColorFilter createColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
}
