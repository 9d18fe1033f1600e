package uz.myid.android.sdk;

import java.time.Duration;
import java.util.Collection;

/**
 * An {@link ItemExporter} that hands export requests to an {@link ExportBatcher}
 * and stops its {@link TickSource} on shutdown.
 */
public final class BatchingExporter implements ItemExporter {
    /**
     * Each Builder starts from these defaults until its public fields are reassigned before build.
     */
    public static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(10);
    /**
     * One TickSource is shared by every exporter built with defaults; shutting down any of them
     * calls stop on this shared clock.
     */
    public static final TickSource DEFAULT_CLOCK = new DefaultTickSource();

    public static TickSource defaultClock() {
        return DEFAULT_CLOCK;
    }

    public static Duration defaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    /** Returns a new {@link uz.myid.android.sdk.BatchingExporter.Builder} for {@link BatchingExporter}. */
    public static Builder builder(ExportTarget.Factory exporterFactory) {
        return new Builder(exporterFactory);
    }

    public final ExportBatcher exporter;
    public final TickSource clock;

    public BatchingExporter(ExportBatcher exporter, TickSource clock) {
        this.exporter = exporter;
        this.clock = clock;
    }

    @Override
    public ResultCode export(Collection items) {
        return exporter.export(items);
    }

    @Override
    public ResultCode flush() {
        // Completes immediately without calling the batcher.
        return ResultCode.completed();
    }

    @Override
    public ResultCode shutdown() {
        // Only the clock is stopped; the batcher gets no shutdown call here.
        clock.stop();
        return ResultCode.completed();
    }

    /**
     * Builder utility for this exporter.
     */
    public static final class Builder {

        public TickSource clock = defaultClock();
        public final ExportTarget.Factory exporterFactory;
        public Duration timeout = defaultTimeout();

        public Builder(ExportTarget.Factory exporterFactory) {
            this.exporterFactory = exporterFactory;
        }

        /**
         * Returns a new {@link BatchingExporter} built with the configuration of this {@link
         * uz.myid.android.sdk.BatchingExporter.Builder}.
         */
        public BatchingExporter build() {
            // The same clock goes to both the batcher and the exporter, so stop in shutdown
            // reaches the batcher's clock too.
            ExportBatcher exporter =
                    new ExportBatcher(exporterFactory, clock, timeout);
            return new BatchingExporter(exporter, clock);
        }
    }
}
