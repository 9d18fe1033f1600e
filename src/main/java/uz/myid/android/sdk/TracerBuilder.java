/*
 * Collects what is needed to build a TraceContext: an instrumentation name, a provider, an
 * attribute getter and an optional resource, plus mappers, extra extractors, a metrics switch and
 * a customizer. The constructor derives an attribute extractor and a span attribute collection
 * from the getter. build may register a processor, then assembles a TracingSetup with name and
 * attribute extractors, operation metrics and a schema URL. The customizer adjusts the setup,
 * which is finished with propagation through the resource or with an internal kind extractor.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

public final class TracerBuilder {
    public final String instrumentationName;
    public final ResourceProvider openTelemetry;
    public final ElementSource attributesGetter;
    public final PropertyMapBuilder attributesExtractor;
    public final EntryCollection spanAttributes;
    public final CarrierGetter resource;
    /**
     * Passed to addAttributesExtractors during build, so fill it before calling build.
     */
    public final List extraAttributes = new ArrayList<>();
    /**
     * Both mappers default to identity, so unless they are replaced, build uses the derived
     * instrumenter and name extractor unchanged.
     */
    public UnaryOperator spanNameMapper = UnaryOperator.identity();
    public UnaryOperator attributesMapper = UnaryOperator.identity();
    public boolean metricsEnabled = false;
    /**
     * Runs after all built-in configuration and before the final build call on the setup.
     */
    public Consumer builderCustomizer = trace -> {};

    public TracerBuilder(
            String instrumentationName,
            ResourceProvider openTelemetry,
            ElementSource attributesGetter,
            CarrierGetter resource) {
        // A null name, provider or getter throws NullPointerException with the argument's name;
        // resource alone may be null.
        Objects.requireNonNull(instrumentationName, "instrumentationName");
        this.instrumentationName = instrumentationName;
        Objects.requireNonNull(openTelemetry, "openTelemetry");
        this.openTelemetry = openTelemetry;
        Objects.requireNonNull(attributesGetter, "attributesGetter");
        this.attributesGetter = attributesGetter;
        this.attributesExtractor = PropertyMapBuilders.create(attributesGetter);
        this.spanAttributes = EntryCollections.create(attributesGetter);
        this.resource = resource;
    }

    public static TracerBuilder create(
            String instrumentationName,
            ResourceProvider openTelemetry,
            ElementSource attributesGetter) {
        // Passes a null resource, so build always ends with the internal kind extractor.
        return new TracerBuilder(instrumentationName, openTelemetry, attributesGetter, null);
    }

    public TraceContext build() {
        // register is called on every build call while metrics are enabled; the processor merges
        // attributes into RequestContext.current() through ContextUpdater.
        if (metricsEnabled) {
            ProcessorRegistry.register(
                    attributesExtractor,
                    attributes -> {
                        RequestContext context = RequestContext.current();
                        return ContextUpdater.update(context, attributes, attributesGetter);
                    });
        }

        // The casts require the mappers to return a ValueFormatter and a NameExtractor; any other
        // return type throws ClassCastException here.
        ValueFormatter inboundInstrumenter =
                (ValueFormatter) attributesMapper.apply(attributesExtractor.createEntries());
        TracingSetup builder =
                TraceContext.builder(openTelemetry, instrumentationName, inboundInstrumenter)
                        .setNameExtractor((NameExtractor) spanNameMapper.apply(NameExtractors.fromGetter(attributesGetter)))
                        .addAttributesExtractor(spanAttributes.extractor())
                        .addAttributesExtractors(extraAttributes)
                        .addOperationMetrics(RequestMetrics.get())
                        .setSchemaUrl("https://opentelemetry.io/schemas/1.37.0");
        // Experimental attributes and metrics are added after the standard ones, and only when
        // metrics are enabled.
        if (metricsEnabled) {
            builder.addAttributesExtractor(ExperimentalAttributes.create(attributesGetter)).addOperationMetrics(ExperimentalMetrics.get());
        }
        builderCustomizer.accept(builder);

        // A non-null resource selects buildWithPropagation; otherwise the span kind comes from
        // KindExtractors.internal().
        return resource != null ? builder.buildWithPropagation(resource) : builder.buildWithKindExtractor(KindExtractors.internal());
    }

    /**
     * Set this before build, which reads the flag twice: once for registration and once for the
     * experimental extractors.
     */
    public TracerBuilder setMetricsEnabled(boolean metricsEnabled) {
        this.metricsEnabled = metricsEnabled;
        return this;
    }
}
