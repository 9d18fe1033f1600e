/*
 * Wraps another Provider2 so that each AddedEvent it emits is passed on with its data shifted by a
 * fixed Position. Collecting flow collects the upstream flow through an OffsetCollector, which
 * records each original AddedEvent against its shifted copy in mapping. RemovedEvent and
 * UpdatedEvent items that name a recorded original are rewritten to carry the shifted copy
 * instead. Downstream therefore sees the same event objects it received when the items were added.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class OffsetFlowProvider(
    provider: Provider2,
    private val offset: Position
): Provider2 {
    /**
     * Shared by every collection of flow and keyed by the upstream AddedEvent, so lookups depend
     * on FlowItem equality.
     */
    private val mapping = mutableMapOf<FlowItem, AddedEvent>()
    override val flow: SuspendCollector = OffsetFlow(provider.flow, this)

    private fun AddedEvent.withOffset(): AddedEvent {
        return AddedEvent(data.offsetBy(offset))
    }

    private class OffsetFlow(
        private val provider: SuspendCollector,
        private val offsetProvider: OffsetFlowProvider
    ): SuspendCollector {
        override suspend fun collect(collector: FlowCollector<FlowItem>) {
            provider.collect(OffsetCollector(collector, offsetProvider))
        }

        private class OffsetCollector(
            private val collector: FlowCollector<FlowItem>,
            private val provider: OffsetFlowProvider
        ): FlowCollector<FlowItem> {
            override suspend fun emit(value: FlowItem) {
                when(value) {
                    is AddedEvent -> {
                        val withOffset = with(provider) { value.withOffset() }
                        provider.mapping[value] = withOffset
                        collector.emit(withOffset)
                    }
                    is RemovedEvent -> {
                        // The entry is dropped once matched. An event whose addedEvent was never
                        // recorded, or was already removed, is forwarded unchanged.
                        provider.mapping.remove(value.addedEvent)?.let {
                            collector.emit(RemovedEvent(it))
                        } ?: run {
                            collector.emit(value)
                        }
                    }
                    is UpdatedEvent -> {
                        provider.mapping.remove(value.addedEvent)?.let {
                            collector.emit(UpdatedEvent(it))
                        } ?: run {
                            collector.emit(value)
                        }
                    }
                    else -> collector.emit(value)
                }
            }
        }
    }
}
