/*
 * Runs a block through runner that calls collect() on its first argument.
 */
package uz.myid.android.sdk

internal object FlowCollectHelper {
    @JvmStatic
    suspend fun collectFlow(
        runner: CoroutineRunner,
    ): Any? = runner.runSuspendWithReceiver { flow, _ -> flow.collect() }
}
