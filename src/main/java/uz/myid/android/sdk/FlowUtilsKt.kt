/*
 * Extension helpers that drain flows: collectAll hands each item to IgnoreCollector, launchCollect
 * runs that drain in a scope and returns its Job, and collectInto forwards another flow into a
 * collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

suspend fun Flow<*>.collectAll() {
    collect(IgnoreCollector)
}

suspend fun <T : Any?> Flow<T>.collectWithTransform(transformer: suspend (T) -> T) {
    qha.K(this, transformer)
        .buffer(0)
        .collectAll()
}

suspend fun <T> FlowCollector<T>.collectInto(flow: Flow<T>) {
    qha.y(this)
    flow.collect(this)
}

fun Flow<*>.launchCollect(scope: CoroutineScope): Job =
    scope.launch {
        collectAll()
    }
