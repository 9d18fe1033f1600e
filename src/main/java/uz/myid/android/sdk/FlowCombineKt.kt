/*
 * Builds cold collectors that merge two to five source collectors into one result collector, with
 * nothing running until collect is called. All but combine2 put their sources into an array in
 * parameter order, pass it to combineInternal together with the shared NullFunction, and get back
 * an array of current values. The block casts each slot back to its type and emits the transform's
 * result.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike combineFlows, which has the same signature, this delegates to combineLatest instead of
 * going through the array path.
 */
fun <T1, T2, R> combine2(flow1: SuspendCollector<T1>, flow2: SuspendCollector<T2>, transform: suspend (T1, T2) -> R): SuspendCollector<R> =
    combineLatest(flow1, flow2, transform)

fun <T1, T2, R> combineFlows(flow1: SuspendCollector<T1>, flow2: SuspendCollector<T2>, transform: suspend (T1, T2) -> R): SuspendCollector<R> = object : SuspendCollector<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        combineInternal(collector, arrayOf(flow1, flow2), nullFunction()) {
            // The casts are unchecked and rely on slot order matching arrayOf order, so it[0]
            // always holds flow1's value.
            emit(transform(it[0] as T1, it[1] as T2))
        }
    }
}

fun <T1, T2, T3, R> combine3(flow1: SuspendCollector<T1>, flow2: SuspendCollector<T2>, flow3: SuspendCollector<T3>, transform: suspend (T1, T2, T3) -> R): SuspendCollector<R> = object : SuspendCollector<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        combineInternal(collector, arrayOf(flow1, flow2, flow3), nullFunction()) {
            emit(transform(it[0] as T1, it[1] as T2, it[2] as T3))
        }
    }
}

fun <T1, T2, T3, T4, R> combine4(flow1: SuspendCollector<T1>, flow2: SuspendCollector<T2>, flow3: SuspendCollector<T3>, flow4: SuspendCollector<T4>, transform: suspend (T1, T2, T3, T4) -> R): SuspendCollector<R> = object : SuspendCollector<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        combineInternal(collector, arrayOf(flow1, flow2, flow3, flow4), nullFunction()) {
            emit(transform(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4))
        }
    }
}

fun <T1, T2, T3, T4, T5, R> combine5(flow1: SuspendCollector<T1>, flow2: SuspendCollector<T2>, flow3: SuspendCollector<T3>, flow4: SuspendCollector<T4>, flow5: SuspendCollector<T5>, transform: suspend (T1, T2, T3, T4, T5) -> R): SuspendCollector<R> = object : SuspendCollector<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        combineInternal(collector, arrayOf(flow1, flow2, flow3, flow4, flow5), nullFunction()) {
            emit(transform(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5))
        }
    }
}

/**
 * Hands back the singleton, so no new lambda is allocated per collect.
 */
private fun nullFunction(): () -> Void? = NullFunction
