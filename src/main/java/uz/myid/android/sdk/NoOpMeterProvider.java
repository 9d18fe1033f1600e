/*
 * A do-nothing KeyedProvider and its chain of builders. Each key lookup returns a shared,
 * stateless builder, and the builders' setUnit and setDescription return the builder itself. Build
 * and callback methods return shared instances whose record and add methods ignore their
 * arguments. Every object is created once in a static field, so callers get the same instances on
 * each call and a lookup never allocates.
 */
package uz.myid.android.sdk;

import java.util.function.Consumer;

public class NoOpMeterProvider implements KeyedProvider {

    /**
     * Shared singleton returned by getInstance; it holds no state, so one instance serves all
     * callers.
     */
    public static final KeyedProvider INSTANCE = new NoOpMeterProvider();

    /**
     * The builders handed out by the key lookups. Each is stateless, so the same object can be
     * returned for every key.
     */
    public static final LongCounterSpec NO_OP_LONG_COUNTER_BUILDER =
            new NoOpMeterProvider.NoOpLongCounterBuilder();

    public static final DoubleCounterSpec NO_OP_DOUBLE_COUNTER_BUILDER =
            new NoOpMeterProvider.NoOpDoubleCounterBuilder();

    public static final LongHistogramSpec NO_OP_LONG_HISTOGRAM_BUILDER =
            new NoOpMeterProvider.NoOpLongHistogramBuilder();

    public static final DoubleHistogramSpec NO_OP_DOUBLE_HISTOGRAM_BUILDER =
            new NoOpMeterProvider.NoOpDoubleHistogramBuilder();

    /**
     * An empty anonymous class compiles here only because RegistrationHandle declares no abstract
     * methods, so this object adds no behaviour of its own.
     */
    public static final RegistrationHandle NO_OP_REGISTRATION = new RegistrationHandle() {};

    public static final LogSink NO_OP_LOGGER_PROVIDER =
            new NoOpMeterProvider.NoOpLoggerProvider();

    /**
     * Shared log record sink; its record method drops each value and its attributes.
     */
    public static final LogRecordSink NO_OP_LOG_RECORD_BUILDER =
            new NoOpMeterProvider.NoOpLogRecordBuilder();

    /**
     * Returns the {@link KeyedProvider} singleton.
     */
    public static KeyedProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The key is ignored, so two lookups with different names return the identical double counter
     * builder; the other three lookups follow the same pattern for their own builder type.
     */
    @Override
    public DoubleCounterSpec getEntryByKey(String key) {
        return NO_OP_DOUBLE_COUNTER_BUILDER;
    }

    @Override
    public LongCounterSpec getRecordByKey(String key) {
        return NO_OP_LONG_COUNTER_BUILDER;
    }

    @Override
    public DoubleHistogramSpec getDescriptorByKey(String key) {
        return NO_OP_DOUBLE_HISTOGRAM_BUILDER;
    }

    @Override
    public LongHistogramSpec getHandleByKey(String key) {
        return NO_OP_LONG_HISTOGRAM_BUILDER;
    }

    /**
     * Double histogram builder whose only override is asLongs, which switches to the shared
     * attributes recorder.
     */
    public static class NoOpDoubleHistogramBuilder
            implements
            DoubleHistogramSpec {

        @Override
        public AttributesRecorderSpec asLongs() {
            return NO_OP_DOUBLE_HISTOGRAM_ATTRIBUTES;
        }

        public static final AttributesRecorderSpec NO_OP_DOUBLE_HISTOGRAM_ATTRIBUTES =
                new NoOpAttributesRecorder();

        public static final DoubleHistogramCallback NO_OP_DOUBLE_HISTOGRAM =
                new DoubleHistogramCallback() {};

        public static final NoOpHistogramStub NO_OP_DOUBLE_HISTOGRAM_RECORDER =
                new NoOpHistogramStub();
    }


    /**
     * Long histogram builder. The setters return this, so chained calls keep working; build gives
     * a shared instrument that drops recordings, and asLongs switches to the shared gauge builder.
     */
    public static class NoOpLongHistogramBuilder
            implements
            LongHistogramSpec {

        @Override
        public LongHistogramSpec setUnit(String unit) {
            return this;
        }

        @Override
        public LongHistogramSpec setDescription(String description) {
            return this;
        }

        @Override
        public LongHistogramInstrument build() {
            return NO_OP_LONG_HISTOGRAM;
        }

        @Override
        public GaugeSpec asLongs() {
            return NO_OP_LONG_HISTOGRAM_ATTRIBUTES;
        }

        public static final GaugeSpec NO_OP_LONG_HISTOGRAM_ATTRIBUTES =
                new NoOpGaugeBuilder();

        public static final LongHistogramInstrument NO_OP_LONG_HISTOGRAM =
                new NoOpCounter();
    }


    /**
     * Double counter builder. build and buildWithCallback both return shared objects, and the
     * callback given to buildWithCallback is neither called nor stored.
     */
    public static class NoOpDoubleCounterBuilder
            implements
            DoubleCounterSpec {

        public static final DoubleCounterRecorderSpec NO_OP_DOUBLE_COUNTER_RECORDER =
                new NoOpTracer();

        /**
         * NoOpSpanBuilder is abstract, so this empty anonymous subclass is the concrete shared
         * instance; it compiles only if DoubleCounterInstrument leaves no other abstract method.
         */
        public static final DoubleCounterInstrument NO_OP_DOUBLE_COUNTER =
                new NoOpSpanBuilder() {};

        public static final DoubleCounterCallback NO_OP_DOUBLE_COUNTER_ATTRIBUTES =
                new DoubleCounterCallback() {};

        @Override
        public DoubleCounterSpec setUnit(String unit) {
            return this;
        }

        @Override
        public DoubleCounterSpec setDescription(String description) {
            return this;
        }

        @Override
        public DoubleCounterCallback buildWithCallback(Consumer callback) {
            return NO_OP_DOUBLE_COUNTER_ATTRIBUTES;
        }

        @Override
        public DoubleCounterInstrument build() {
            return NO_OP_DOUBLE_COUNTER;
        }
    }


    /** A no-op {@link LongCounterSpec}. */
    public static class NoOpLongCounterBuilder
            implements
            LongCounterSpec {

        public static final CounterRecorderSpec NO_OP_LONG_COUNTER_RECORDER =
                new NoOpTracerProvider();

        /**
         * Shared counter returned by build; its add overloads discard every value.
         */
        public static final LongCounterInstrument NO_OP_LONG_COUNTER = new NoOpLongCounter();

        public static final LongCounterCallback NO_OP_LONG_COUNTER_ATTRIBUTES =
                new LongCounterCallback() {};

        @Override
        public LongCounterSpec setUnit(String unit) {
            return this;
        }

        @Override
        public LongCounterSpec setDescription(String description) {
            return this;
        }

        @Override
        public LongCounterInstrument build() {
            return NO_OP_LONG_COUNTER;
        }
    }


    /**
     * Log record sink whose record method ignores the value and attributes it receives.
     */
    public static class NoOpLogRecordBuilder implements LogRecordSink {

        @Override
        public void record(long value, MetricAttributes attribute) {}
    }

    /**
     * Empty LogSink implementation, which compiles only because LogSink has no abstract methods.
     */
    public static class NoOpLoggerProvider implements LogSink {}


    /**
     * Gauge whose record method ignores the value, the attributes and the request context.
     */
    public static class NoOpGauge implements GaugeInstrument {

        @Override
        public void record(
                long value, MetricAttributes attribute, RequestContext context) {}
    }


    /**
     * Implements LongHistogramInstrument. Both record overloads, with and without a
     * RequestContext, take double values and discard them.
     */
    public static class NoOpCounter implements LongHistogramInstrument {

        @Override
        public void record(
                double value,
                MetricAttributes attribute,
                RequestContext context) {}

        @Override
        public void record(double value, MetricAttributes attribute) {}
    }


    /**
     * Both add overloads discard the value, so counts are never accumulated.
     */
    public static class NoOpLongCounter implements LongCounterInstrument {
        @Override
        public void add(long value, MetricAttributes attribute) {}

        @Override
        public void add(long value) {}
    }

    /**
     * Supplies only the two-argument add, which discards its input.
     */
    public abstract static class NoOpSpanBuilder
            implements
            DoubleCounterInstrument {
        @Override
        public void add(long value, MetricAttributes attribute) {}
    }


    /**
     * Counter recorder spec that holds shared recorder and callback objects in static fields.
     */
    public static class NoOpTracerProvider implements CounterRecorderSpec {

        public static final CounterRecorder NO_OP_TRACER =
                new NoOpTracerBuilder();

        public static final CounterRecorderCallback NO_OP_TRACER_CALLBACK =
                new CounterRecorderCallback() {};
    }


    public abstract static class NoOpSpanBase implements DoubleCounterRecorder {
    }


    /**
     * Double counter recorder spec that holds a shared recorder and callback in static fields; the
     * recorder is an empty subclass of the abstract NoOpSpanBase.
     */
    public static class NoOpTracer implements DoubleCounterRecorderSpec {

        public static final DoubleCounterRecorder NO_OP_SPAN_BUILDER =
                new NoOpSpanBase() {};

        public static final DoubleCounterRecorderCallback NO_OP_SCOPE =
                new DoubleCounterRecorderCallback() {};
    }


    public static class NoOpTracerBuilder implements CounterRecorder {
    }


    /**
     * Attributes recorder builder. The setters return this, and buildWithCallback ignores the
     * callback and returns a shared callback object.
     */
    public static class NoOpAttributesRecorder implements AttributesRecorderSpec {
        @Override
        public AttributesRecorderSpec setUnit(String key) {
            return this;
        }

        @Override
        public AttributesRecorderSpec setDescription(String key) {
            return this;
        }

        @Override
        public AttributesRecorderCallback buildWithCallback(Consumer callback) {
            return NO_OP_ATTRIBUTES_RECORDER;
        }

        public static final NoOpRecorderStub NO_OP_ATTRIBUTES_BUILDER =
                new NoOpRecorderStub();

        public static final AttributesRecorderCallback NO_OP_ATTRIBUTES_RECORDER =
                new AttributesRecorderCallback() {};
    }


    /**
     * Gauge builder whose build returns the one shared gauge, which ignores every recording.
     */
    public static class NoOpGaugeBuilder implements GaugeSpec {
        @Override
        public GaugeInstrument build() {
            return NO_OP_GAUGE;
        }

        public static final GaugeInstrument NO_OP_GAUGE = new NoOpGauge();
    }


    /**
     * Empty class with no members; one instance is held in a static field of
     * NoOpDoubleHistogramBuilder.
     */
    public static class NoOpHistogramStub {
    }


    /**
     * Empty class with no members; one instance is held in a static field of
     * NoOpAttributesRecorder.
     */
    public static class NoOpRecorderStub {
    }
}
