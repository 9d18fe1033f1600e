/*
 * Abstract StyledElement base that also supplies three shared elements, one per SamplingDecision,
 * each built by createSampler with empty attributes.
 */
package uz.myid.android.sdk;

public abstract class Samplers implements StyledElement {

    /**
     * Each call builds a new StyledElementImpl, so the three static fields are distinct objects.
     */
    public static StyledElement createSampler(SamplingDecision samplerDecision) {
        return new StyledElementImpl(samplerDecision, Attributes.empty());
    }

    public static final StyledElement recordAndSample = createSampler(SamplingDecision.RECORD_AND_SAMPLE);
    public static final StyledElement drop = createSampler(SamplingDecision.DROP);

    public static final StyledElement recordOnly = createSampler(SamplingDecision.RECORD_ONLY);

    @Override
    public abstract SamplingDecision getDecision();

    @Override
    public abstract Attributes getAttributes();

}
