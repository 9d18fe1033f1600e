package uz.myid.android.sdk

// Waits for an event whose every pointer change passes the check and returns the first change
private suspend fun awaitFirstResult(scope: PointerEventScope): PointerChange {
    // Events failing the check are skipped unconsumed until one qualifies.
    while (true) {
        val result = scope.nextEvent()
        if (BoundsChecks.isSettled(result.buttonState) &&
            result.pointers.all { PointerChangeChecks.canDeltaFling(it) }
        ) {
            return result.pointers[0]
        }
    }
}

suspend fun collectInScope(
    scope: ComposeViewHost,
    onEvent: (DragEventData) -> Unit
) {
    // Per gesture: consume the first qualifying change, report its position, then consume whatever
    // drain returns.
    SuspendUtils.retryOnCancel(scope) { stateMachine ->
        val event = awaitFirstResult(stateMachine)
        event.consume()
        onEvent(event.position)
        stateMachine.drain()?.consume()
    }
}
