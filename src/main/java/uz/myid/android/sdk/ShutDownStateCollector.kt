/*
 * A suspend predicate that returns true only when the given shutdown state equals ShutDown.
 */
package uz.myid.android.sdk

class ShutDownStateCollector : suspend (ShutdownController.ShutdownState) -> Boolean {
    override suspend fun invoke(state: ShutdownController.ShutdownState): Boolean =
        state == ShutdownController.ShutdownState.ShutDown
}
