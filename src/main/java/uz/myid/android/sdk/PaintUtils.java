/*
 * Shared helper that maps an integer blend-mode code through BlendModeMapper and sets the result
 * on a Paint.
 */
package uz.myid.android.sdk;

import android.graphics.Paint;

public final class PaintUtils {
    public static final PaintUtils INSTANCE = new PaintUtils();

    public final void applyBlendMode(Paint paint, int blendMode) {
        paint.setBlendMode(BlendModeMapper.toBlendMode(blendMode));
    }
}
