/*
 * Runs block each time the owner reaches STARTED and cancels it when the owner drops below that
 * state.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal suspend fun RepeatOnLifecycleCollector(
    lifecycleOwner: BaseActivity4,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
