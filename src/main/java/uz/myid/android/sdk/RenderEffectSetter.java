/*
 * Applies a cached render effect to a view, or clears the view's effect with null when no cache is
 * given; one shared instance is exposed.
 */
package uz.myid.android.sdk;

import android.view.View;

public final class RenderEffectSetter {
    public static final RenderEffectSetter instance = new RenderEffectSetter();

    public final void setRenderEffect(View view, CachedRenderEffect cachedRenderEffect) {
        view.setRenderEffect(cachedRenderEffect != null ? cachedRenderEffect.getEffect() : null);
    }
}
