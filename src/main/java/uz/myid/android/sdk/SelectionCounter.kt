/*
 * Counts, per index, how often it was selected and publishes the counts as a StateFlow that
 * collectors follow until cancelled.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

class SelectionCounter(size: Int) {
    private val counts = MutableStateFlow(IntArray(size))

    suspend fun collectFrom(collector: FlowCollector<IntArray>): Nothing {
       counts.collect(collector)
    }

    fun incrementIndices(indices: Set<Int>) {
        if (indices.isNotEmpty()) {
            // A new array replaces the old one, so the flow emits a fresh value; indices outside
            // the array are ignored.
            counts.updateAndGet { array ->
                array.mapIndexed { index, count ->
                    if (indices.contains(index)) {
                      count+1
                    } else {
                        count
                    }
                }.toIntArray()
            }
        }
    }
}
