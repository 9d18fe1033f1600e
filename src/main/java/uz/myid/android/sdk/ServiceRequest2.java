/*
 * Static factory that builds SdkLogRecordData from a resource, scope, timestamps, severity, body,
 * attributes and a trailing timestamp string, and returns it typed as this abstract class.
 * Subclasses must supply getName and getHandler.
 */
package uz.myid.android.sdk;

/**
 * Creates instances of {@link SdkLogRecordData}.
 */
public abstract class ServiceRequest2 implements LogRecordData {

    /**
     * Create a {@link uz.myid.android.sdk.ServiceRequest2}.
     */
    public static ServiceRequest2 create(
            Resource resource,
            InstrumentationScope scope,
            long timestampEpochNanos,
            long observedTimeEpochNanos,
            FeatureSetting featureSetting,
            Severity2 severity,
            String severityText,
            AnyValue body,
            Attributes attributes,
            int totalAttributeCount,
            String endSpanTimestamp) {
        // The constructor takes attributes and totalAttributeCount before body, unlike the order
        // of create's parameters, so the arguments are reordered here; keep this mapping in step
        // if either signature changes.
        return new SdkLogRecordData(
                resource,
                scope,
                timestampEpochNanos,
                observedTimeEpochNanos,
                featureSetting,
                severity,
                severityText,
                attributes,
                totalAttributeCount,
                body,
                endSpanTimestamp);
    }

    @Override
    public abstract String getName();

    @Override
    public abstract AnyValue getHandler();
}
