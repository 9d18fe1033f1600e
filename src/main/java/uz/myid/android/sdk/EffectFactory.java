/*
 * Builds a RenderEffect blur with the tile mode from TileModeConverter; when a cached effect is
 * given, the blur applies to that effect's output.
 */
package uz.myid.android.sdk;

import android.graphics.RenderEffect;

public final class EffectFactory {
    public static final EffectFactory INSTANCE = new EffectFactory();

    public final RenderEffect createBlurEffect(CachedRenderEffect cachedRenderEffect, float f, float f2, int i) {
        // Zero radii on both axes give a zero offset effect, which leaves content unchanged,
        // instead of a blur.
        if (f == 0.0f && f2 == 0.0f) {
            return RenderEffect.createOffsetEffect(0.0f, 0.0f);
        }
        if (cachedRenderEffect == null) {
            return RenderEffect.createBlurEffect(f, f2, TileModeConverter.toTileMode(i));
        }
        return RenderEffect.createBlurEffect(f, f2, cachedRenderEffect.getEffect(), TileModeConverter.toTileMode(i));
    }
}
