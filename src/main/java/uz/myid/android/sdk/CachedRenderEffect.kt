/*
 * Lazily builds a platform RenderEffect on the first getEffect call, through the subclass's
 * createRenderEffect, and returns that same instance on every later call; the cache is never
 * cleared.
 */
package uz.myid.android.sdk

import android.graphics.RenderEffect
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
abstract class CachedRenderEffect {
    private var cachedEffect: RenderEffect? = null

    fun getEffect(): RenderEffect {
        // Copying to a local lets the null check smart-cast, so a non-null value is returned.
        var effect = cachedEffect
        if (effect == null) {
            effect = createRenderEffect()
            cachedEffect = effect
        }
        return effect
    }

    abstract fun createRenderEffect(): RenderEffect
}
