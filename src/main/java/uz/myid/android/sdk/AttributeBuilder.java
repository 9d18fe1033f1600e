/*
 * Declares a fluent builder that gathers attributes, a resource, a context and a timestamp, then
 * produces a TraceSpan through build. The default methods all route into the abstract setters.
 * setAttributes passes each entry to putAttribute, which calls setAttributeValue. setTimestamp
 * turns an Instant into a single nanosecond count.
 */
package uz.myid.android.sdk;

import java.time.Instant;
import java.util.concurrent.TimeUnit;

public interface AttributeBuilder {
    AttributeBuilder setAttributeValue(AttributeKey key, Object value);

    TraceSpan build();

    AttributeBuilder setResource(PartyRole resource);

    AttributeBuilder setContext(RequestContext context);

    AttributeBuilder setTimestampWithUnit(long timestamp, TimeUnit unit);

    AttributeBuilder setLongAttribute(String key, long value);

    AttributeBuilder setAttribute(String key, String value);

    default void putAttribute(AttributeKey key, Object value) {
        setAttributeValue(key, value);
    }

    default AttributeBuilder setAttributes(final Attributes attributes) {
        // Null or empty input leaves the builder unchanged but still returns it, so chained calls
        // keep working.
        if (attributes == null || attributes.isEmpty()) return this;
        attributes.forEach(this::putAttribute);
        return this;
    }

    default AttributeBuilder setTimestamp(Instant instant) {
        if (instant == null) return this;
        // Whole seconds are scaled to nanoseconds and the nano part is added. For example, epoch
        // second 2 with nano 500 gives 2,000,000,500 nanoseconds.
        return setTimestampWithUnit(
                TimeUnit.SECONDS.toNanos(instant.getEpochSecond()) + instant.getNano(),
                TimeUnit.NANOSECONDS);
    }
}
