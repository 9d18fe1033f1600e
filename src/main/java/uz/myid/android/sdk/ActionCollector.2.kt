/*
 * Dispatches each ScreenEvent4 received through emit: Handle goes to handler, Clear, Message and
 * Dismiss each reach their own callback, and Complete delivers its value before signalling done.
 */
package uz.myid.android.sdk

internal class ActionCollector(
    private val handler: ActionHandler2,
    private val onValue: (Any) -> Unit,
    private val onDone: () -> Unit,
    private val onClear: () -> Unit,
    private val onMessage: (Any) -> Unit,
    private val onOther: (Any) -> Unit,
    private val onDismiss: () -> Unit,
) : kha<ScreenEvent4> {
    override suspend fun emit(value: ScreenEvent4) = handleEvent(value)

    suspend fun handleEvent(event: ScreenEvent4) {
        when (event) {
            is ScreenEvent4.Handle -> handler.handle(event.value)
            is ScreenEvent4.Complete -> {
                // onValue runs before onDone, so the value is delivered first.
                onValue(event.value)
                onDone()
            }
            ScreenEvent4.Clear -> onClear()
            is ScreenEvent4.Message -> onMessage(event.value)
            ScreenEvent4.Dismiss -> onDismiss()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
