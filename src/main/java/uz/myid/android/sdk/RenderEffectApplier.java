/*
 * Sets a RenderNode's render effect from an optional wrapper, passing null to clear it when no
 * wrapper is given; one shared instance is exposed.
 */
package uz.myid.android.sdk;

import android.graphics.RenderNode;

public final class RenderEffectApplier {
    public static final RenderEffectApplier instance = new RenderEffectApplier();

    public final void applyRenderEffect(RenderNode node, CachedRenderEffect effect) {
        node.setRenderEffect(effect != null ? effect.getEffect() : null);
    }
}
