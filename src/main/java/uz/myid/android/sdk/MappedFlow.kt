package uz.myid.android.sdk

class MappedFlow(
    private val source: SuspendCollector<Any?>,
    private val viewModel: TransferHistoryViewModel
) : SuspendCollector<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every list that source emits is passed through sortContacts before it reaches the
        // downstream collector.
        source.collect(ListMappingCollector(collector, viewModel))
    }
}
