package uz.myid.android.sdk

/**
 * Flow error handler that emits the mapped error result to the collector.
 */
internal class ErrorFlowCollector : suspend (FlowCollector2<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector2<Any?>, error: Throwable) {
        // The error is emitted as a mapped result instead of being rethrown.
        collector.emit(ErrorMapper.toErrorResult(error))
    }
}
