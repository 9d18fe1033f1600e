/*
 * Returns Ready only when a and b are both true, otherwise Partial with the third flag; a null
 * third becomes false and is also returned.
 */
package uz.myid.android.sdk

internal class FlagCombiner : LazyItemContent {
    override suspend fun combine(a: Boolean, b: Boolean, third: Boolean?): Pair<FlagState, Boolean> {
        val value = third ?: false
        val state = if (a && b) {
            FlagState.Ready
        } else {
            FlagState.Partial(value)
        }
        return state to value
    }
}
