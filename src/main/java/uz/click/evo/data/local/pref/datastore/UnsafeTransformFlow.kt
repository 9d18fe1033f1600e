/*
 * Wraps an upstream flow of T, and collecting it collects the upstream through an
 * UnsafeTransformCollector built around the caller's collector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsafeTransformFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(UnsafeTransformCollector(collector))
    }
}
