/*
 * Serves as a suspending error callback that maps any throwable through ErrorMapper and emits the
 * result to the collector.
 */
package uz.myid.android.sdk

class FlowErrorHandler : suspend (ResultCollector<ErrorModel>, Throwable) -> Unit {
    override suspend fun invoke(collector: ResultCollector<ErrorModel>, e: Throwable) {
        collector.emit(ErrorMapper.toErrorResult(e))
    }
}
