/*
 * Sends metric exports, flushes and shutdowns to a DelegatingBatchExporter, which calls the
 * current delegate through method references and is given maxBufferSize (default 5000). Only
 * aggregationTemporality reads the delegate directly. The delegate starts as the no-op exporter
 * until setDelegate is called.
 */
package uz.myid.android.sdk

class MetricExporterWrapper @JvmOverloads constructor(maxBufferSize: Int = 5000) : MetricExporter {
    private var delegate: MetricExporter
    private val batcher = DelegatingBatchExporter(
        delegate = MetricExporter::export,
        flush = MetricExporter::flush,
        shutdown = MetricExporter::shutdown,
        maxBufferSize = maxBufferSize,
        name = "metrics"
    )

    init {
        this.delegate = NoopMetricExporter.instance()
    }

    override fun aggregationTemporality(instrumentType: InstrumentType): AggregationTemporality2? {
        return delegate.aggregationTemporality(instrumentType)
    }

    override fun export(collection: Collection<*>): SimpleFuture? {
        return batcher.export(collection)
    }

    override fun flush(): SimpleFuture? {
        return batcher.forceFlush()
    }

    override fun shutdown(): SimpleFuture? {
        return batcher.shutdown()
    }

    /**
     * Updates the batcher and the local field together, so exports and aggregation queries reach
     * the same exporter.
     */
    fun setDelegate(exporter: MetricExporter) {
        batcher.setDelegate(exporter)
        this.delegate = exporter
    }
}
