/*
 * Collects batch-processing settings, starting from defaults, and builds a BatchLogProcessor for
 * the exporter given at construction.
 */
package uz.myid.android.sdk;

import java.util.Objects;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogRecordProcessorBuilder {
    public static final Logger LOGGER = Logger.getLogger(LogRecordProcessorBuilder.class.getName());
    public final SpanExporter2 exporter;
    /**
     * Defaults are a 1 s schedule delay, a 2048-entry queue, 512-entry batches and a 30 s export
     * timeout, all in nanoseconds where timed.
     */
    public long scheduleDelayNanos = 1000000000L;
    public int maxQueueSize = 2048;
    public int maxExportBatchSize = 512;
    public long exportTimeoutNanos = 30000000000L;
    public Supplier timestampSupplier = Clocks::getDefault;
    public ExportMode exportMode = ExportMode.LEGACY;

    public LogRecordProcessorBuilder(SpanExporter2 logRecordExporter) {
        // A null exporter fails at once with a NullPointerException that names logRecordExporter.
        Objects.requireNonNull(logRecordExporter, "logRecordExporter");
        this.exporter = logRecordExporter;
    }

    public BatchLogProcessor build() {
        // A batch size above the queue size is clamped with a warning, e.g. batch 4096 with queue
        // 2048 becomes 2048. The builder's own field is changed, so later builds keep the clamped
        // value.
        if (this.maxExportBatchSize > this.maxQueueSize) {
            LOGGER.log(Level.WARNING, "maxExportBatchSize should not exceed maxQueueSize. Setting maxExportBatchSize to {0} instead of {1}", new Object[]{Integer.valueOf(this.maxQueueSize), Integer.valueOf(this.maxExportBatchSize)});
            this.maxExportBatchSize = this.maxQueueSize;
        }
        return new BatchLogProcessor(this.exporter, this.timestampSupplier, this.exportMode, this.scheduleDelayNanos, this.maxQueueSize, this.maxExportBatchSize, this.exportTimeoutNanos);
    }
}
