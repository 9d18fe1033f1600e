/*
 * Buffers span data in a DelegatingBatchExporter and hands the batches to the exporter passed to
 * addExporter. export, flush and shutdown each forward to the batch processor, which reaches the
 * delegate through the ExportFunction, FlushFunction and ShutdownFunction objects.
 */
package uz.myid.android.sdk

/**
 * maxBufferSize, 5000 by default, is passed to the batch processor as its buffer limit.
 */
class BatchLogExporter constructor(
    maxBufferSize: Int = 5000
) : SpanExporter2 {
    @JvmField
    val batchProcessor: DelegatingBatchExporter<SpanExporter2> =
        DelegatingBatchExporter(
            ExportFunction,
            FlushFunction,
            ShutdownFunction,
            maxBufferSize,
            "log records"
        )

    fun addExporter(exporter: SpanExporter2) {
        batchProcessor.setDelegate(exporter)
    }

    override fun export(spans: Collection<SpanData>): SimpleFuture {
        return batchProcessor.export(spans)
    }

    override fun flush(): SimpleFuture {
        return batchProcessor.forceFlush()
    }

    override fun shutdown(): SimpleFuture {
        return batchProcessor.shutdown()
    }
}
