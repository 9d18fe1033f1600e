/*
 * Long-valued histogram instrument that checks each recorded value and forwards non-negative ones,
 * with their attributes and request context, to a ValueStorage. Negative values are dropped and
 * reported through a RateLimitedLogger that wraps the class logger. HistogramBuilder prepares a
 * DescriptorBuilder of kind HISTOGRAM and value kind LONG, and its build hands over the
 * constructor reference so the descriptor builder creates the recorder.
 */
package uz.myid.android.sdk;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HistogramRecorder extends InstrumentBase implements LongRecorder {
    public static final Logger LOGGER = Logger.getLogger(HistogramRecorder.class.getName());
    public final RateLimitedLogger logger = new RateLimitedLogger(LOGGER);
    public final MeterState context;
    public final ValueStorage recorder;

    public HistogramRecorder(KeyedDescriptor keyedDescriptor, MeterState meterState, ValueStorage recorder) {
        super(keyedDescriptor);
        this.context = meterState;
        this.recorder = recorder;
    }

    @Override
    public void record(long value, AttributeSet attributes, RequestContext requestContext) {
        // Zero passes this check and is recorded; only values below zero are rejected, and they
        // never reach the storage.
        if (value < 0) {
            this.logger.log(Level.WARNING, "Histograms can only record non-negative values. Instrument " + getDescriptor().getName() + " has recorded a negative value.");
        } else {
            this.recorder.record(value, attributes, requestContext);
        }
    }

    public static class HistogramBuilder implements RecorderBuilder {
        public final DescriptorBuilder metric;

        public HistogramBuilder(MeterState meterState, String str, String str2, String str3, InstrumentAdvice.Builder builder) {
            this.metric = new DescriptorBuilder(str, InstrumentKind.HISTOGRAM, ValueKind.LONG, meterState).withLabel(str2).withVersion(str3).withOptions(builder);
        }

        @Override
        public HistogramRecorder build() {
            return (HistogramRecorder) this.metric.build(HistogramRecorder::new);
        }

        @Override
        public String toString() {
            return this.metric.describe(getClass().getSimpleName());
        }
    }
}
