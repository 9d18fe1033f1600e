package uz.myid.android.sdk;

import java.io.Closeable;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

public interface MetricExporter extends ExportSettings, AggregationSelector, Closeable {

  /**
   * Export metrics.
   *
   * @param metrics the records containing metric data to be exported.
   * @return the result of the operation
   */
  SimpleFuture export(Collection metrics);

  /**
   * Flushes metrics that have not been exported yet.
   */
  SimpleFuture flush();

  /**
   * Shutdown the exporter.
   */
  SimpleFuture shutdown();

  /**
   * Shutdown the exporter.
   *
   * <p>This is a synchronous wrapper of {@link #shutdown()} which waits up to 10 seconds.
   */
  @Override
  default void close() {
    // Waits at most 10 seconds and ignores the await result, so close can return before shutdown
    // finishes.
    shutdown().await(10L, TimeUnit.SECONDS);
  }

  @Override
  default AggregationSpec getDefaultAggregation(InstrumentType instrumentType) {
    return AggregationSpec.defaults();
  }

  /**
   * Defaults to immutable data. An exporter that wants data reuse must override this.
   */
  default DataReuseMode getMemoryMode() {
    return DataReuseMode.IMMUTABLE_DATA;
  }
}
