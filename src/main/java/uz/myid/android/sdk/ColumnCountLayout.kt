/*
 * Scroll position state whose column count comes from a provider held in Compose state, so
 * swapping the provider changes what columnCount returns. The saver stores the index, the offset
 * clamped to between -0.5 and 0.5, and the current count. It restores them with a provider that
 * returns that fixed count.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

internal class ColumnCountLayout(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Float,
    provider: () -> Int,
) : ScrollPositionState(
    firstVisibleItemIndex,
    firstVisibleItemScrollOffset
) {
    var countProvider = mutableStateOf(provider)
    /**
     * Calls the provider on every read, and nothing is cached.
     */
    override val columnCount: Int
        get() = countProvider.value()

    companion object {
        /**
         * The default [Saver] implementation for [ColumnCountLayout].
         */
        val saver: Saver<ColumnCountLayout, Any> = listSaver(
            save = {
                listOf(
                    it.firstVisibleItemIndex,
                    it.firstVisibleItemScrollOffset.coerceIn(-0.5f, 0.5f),
                    it.columnCount
                )
            },
            restore = {
                ColumnCountLayout(
                    firstVisibleItemIndex = it[0] as Int,
                    firstVisibleItemScrollOffset = it[1] as Float,
                    provider = { it[2] as Int }
                )
            }
        )
    }
}
