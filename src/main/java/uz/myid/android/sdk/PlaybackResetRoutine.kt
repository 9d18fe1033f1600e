/*
 * Suspends until the offset config finishes animating to the given index.
 */
package uz.myid.android.sdk

suspend fun PlaybackResetRoutine(
    offsetConfig: OffsetConfig,
    index: Int,
) {
    offsetConfig.animateToOffset(index)
}
