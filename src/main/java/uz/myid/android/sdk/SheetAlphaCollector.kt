/*
 * Copies each non-null sheet offset from a flow into a shared float state; null emissions leave
 * the last value.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

class SheetAlphaCollector(private val animatedAlpha: MutableFloatState) : FlowCollector<Float?> {

    private fun updateAlpha(value: Float?) {
        value?.let { animatedAlpha.floatValue = it }
    }

    override suspend fun emit(value: Float?) {
        updateAlpha(value)
    }
}
