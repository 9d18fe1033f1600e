/*
 * Effect result whose dispose does nothing when the effect is disposed.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
