/*
 * Singleton sampler that ignores every argument and returns the record-and-sample decision for
 * each span. Its description string also serves as its toString.
 */
package uz.myid.android.sdk;

import java.util.List;

public enum AlwaysOnSampler implements SpanSampler {
    INSTANCE;

    @Override
    public SamplingDecision makeDecision(RequestContext parentContext, String traceId, String name, PartyRole spanKind, AttributeSet attributes, List parentLinks) {
        return ConstantSampler.RECORD_AND_SAMPLE;
    }

    @Override
    public String getDescription() {
        return "AlwaysOnSampler";
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
