/*
 * Span event that carries a Throwable. The static create method passes all construction work to
 * ImmutableErrorRecord.
 */
package uz.myid.android.sdk;

public interface ErrorRecord extends SpanEventRecord {
    static ErrorRecord create(long epochNanos, Throwable throwable, AttributeSet additionalAttributes, int additionalAttributesCount) {
        return ImmutableErrorRecord.create(epochNanos, throwable, additionalAttributes, additionalAttributesCount);
    }

    Throwable getThrowable();
}
