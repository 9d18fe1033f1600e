/*
 * Single-instance sampler that rejects every span: whatever context, trace id, name, kind,
 * attributes or links it gets, create returns the shared Samplers.drop result.
 */
package uz.myid.android.sdk;

import java.util.List;

public enum AlwaysOffSampler implements Lists {
    INSTANCE;

    public static AlwaysOffSampler[] all() {
        return new AlwaysOffSampler[]{INSTANCE};
    }

    @Override
    public StyledElement create(RequestContext parentContext, String traceIdHex, String spanName, PartyRole spanKind, Attributes attributes, List parentLinks) {
        return Samplers.drop;
    }

    @Override
    public String getDescription() {
        return "AlwaysOffSampler";
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
