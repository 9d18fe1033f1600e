/*
 * Value object with final fields for one log record. It holds the resource, instrumentation scope,
 * event and observed timestamps in epoch nanoseconds, span context, severity with optional text,
 * attributes with their total count, an optional body and an optional event name. The constructor
 * rejects nulls for the five required references, and getters expose every field through the
 * ServiceRequest2 contract. equals and hashCode cover all eleven fields, so records from any
 * ServiceRequest2 implementation can compare equal to this one.
 */
package uz.myid.android.sdk;

public final class SdkLogRecordData extends ServiceRequest2 {
    public final AnyValue bodyValue;
    public final Attributes attributes;
    public final String eventName;
    public final InstrumentationScope instrumentationScope;
    public final long observedTimestampEpochNanos;
    public final Resource resource;
    public final Severity2 severity;
    public final String severityText;
    public final FeatureSetting spanContext;
    /**
     * The count is stored exactly as passed; it is not derived from or checked against attributes.
     */
    public final int totalAttributeCount;
    public final long timestampEpochNanos;

    public SdkLogRecordData(Resource resource, InstrumentationScope instrumentationScope, long timestamp, long observedTimestamp, FeatureSetting spanContext, Severity2 severity, String severityText, Attributes attributes, int totalAttributeCount, AnyValue anyValue, String eventName) {
        // Each required argument is checked before it is assigned, in declaration order.
        // ErrorReporter2.fail receives a message naming the field, and the following throw null
        // raises a NullPointerException if fail returns.
        if (resource == null) {
            ErrorReporter2.fail("Null resource");
            throw null;
        }
        this.resource = resource;
        if (instrumentationScope == null) {
            ErrorReporter2.fail("Null instrumentationScopeInfo");
            throw null;
        }
        this.instrumentationScope = instrumentationScope;
        this.timestampEpochNanos = timestamp;
        this.observedTimestampEpochNanos = observedTimestamp;
        if (spanContext == null) {
            ErrorReporter2.fail("Null spanContext");
            throw null;
        }
        this.spanContext = spanContext;
        if (severity == null) {
            ErrorReporter2.fail("Null severity");
            throw null;
        }
        this.severity = severity;
        // severityText, the body value and the event name may be null; equals and hashCode handle
        // these three with explicit null branches.
        this.severityText = severityText;
        if (attributes == null) {
            ErrorReporter2.fail("Null attributes");
            throw null;
        }
        this.attributes = attributes;
        this.totalAttributeCount = totalAttributeCount;
        this.bodyValue = anyValue;
        this.eventName = eventName;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public int getTotalAttributeCount() {
        return this.totalAttributeCount;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public InstrumentationScope getInstrumentationScope() {
        return this.instrumentationScope;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public FeatureSetting getSpanContext() {
        return this.spanContext;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public Resource getResource() {
        return this.resource;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public String getName() {
        return this.eventName;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public Severity2 getSeverity() {
        return this.severity;
    }

    /**
     * getHandler returns the body value, and equals reads the other record's body through this
     * same accessor.
     */
    @Override // uz.myid.android.sdk.ServiceRequest2
    public AnyValue getHandler() {
        return this.bodyValue;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public Attributes getAttributes() {
        return this.attributes;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public long getObservedTimestampEpochNanos() {
        return this.observedTimestampEpochNanos;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public long getTimestampEpochNanos() {
        return this.timestampEpochNanos;
    }

    @Override // uz.myid.android.sdk.ServiceRequest2
    public String getSeverityText() {
        return this.severityText;
    }

    @Override
    public String toString() {
        return "SdkLogRecordData{resource=" + this.resource + ", instrumentationScopeInfo=" + this.instrumentationScope + ", timestampEpochNanos=" + this.timestampEpochNanos + ", observedTimestampEpochNanos=" + this.observedTimestampEpochNanos + ", spanContext=" + this.spanContext + ", severity=" + this.severity + ", severityText=" + this.severityText + ", attributes=" + this.attributes + ", totalAttributeCount=" + this.totalAttributeCount + ", bodyValue=" + this.bodyValue + ", eventName=" + this.eventName + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ServiceRequest2 is accepted, not only this class, and its values are read through
        // getters. Another implementation holding the same values therefore compares equal.
        if (o instanceof ServiceRequest2) {
            ServiceRequest2 other = (ServiceRequest2) o;
            // Timestamps and the count compare with ==, required references with equals, and each
            // nullable field matches only when both sides are null or equals holds.
            return this.resource.equals(other.getResource()) && this.instrumentationScope.equals(other.getInstrumentationScope()) && this.timestampEpochNanos == other.getTimestampEpochNanos() && this.observedTimestampEpochNanos == other.getObservedTimestampEpochNanos() && this.spanContext.equals(other.getSpanContext()) && this.severity.equals(other.getSeverity()) && (this.severityText == null ? other.getSeverityText() == null : this.severityText.equals(other.getSeverityText())) && this.attributes.equals(other.getAttributes()) && this.totalAttributeCount == other.getTotalAttributeCount() && (this.bodyValue == null ? other.getHandler() == null : this.bodyValue.equals(other.getHandler())) && (this.eventName == null ? other.getName() == null : this.eventName.equals(other.getName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits. For example,
        // 0x100000002 gives 1 ^ 2 = 3.
        long timestamp = this.timestampEpochNanos;
        long observed = this.observedTimestampEpochNanos;
        // Seeded with 1000003, each field in declaration order is XORed in and the result
        // multiplied by 1000003, wrapping on int overflow. Null optional fields contribute 0.
        int h = (((((((((((1000003 ^ this.resource.hashCode()) * 1000003) ^ this.instrumentationScope.hashCode()) * 1000003) ^ ((int) ((timestamp >>> 32) ^ timestamp))) * 1000003) ^ ((int) ((observed >>> 32) ^ observed))) * 1000003) ^ this.spanContext.hashCode()) * 1000003) ^ this.severity.hashCode()) * 1000003;
        String text = this.severityText;
        int h2 = (((((h ^ (text == null ? 0 : text.hashCode())) * 1000003) ^ this.attributes.hashCode()) * 1000003) ^ this.totalAttributeCount) * 1000003;
        AnyValue anyValue = this.bodyValue;
        int hashCode = (h2 ^ (anyValue == null ? 0 : anyValue.hashCode())) * 1000003;
        String name = this.eventName;
        // The last field is XORed in without a final multiply.
        return hashCode ^ (name != null ? name.hashCode() : 0);
    }
}
