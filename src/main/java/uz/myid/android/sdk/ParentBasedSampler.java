/*
 * Chooses among five delegates by the state of the settings found in the request context, then
 * forwards every argument unchanged to the chosen one. Invalid settings go to root; valid ones
 * pick a pair by isHidden and a member of that pair by isEnabled. Description, equality and
 * hashing all cover the five delegates in the same fixed order.
 */
package uz.myid.android.sdk;

import java.util.List;

public final class ParentBasedSampler implements Lists {

    public final Lists root;
    public final Lists remoteParentSampled;
    public final Lists remoteParentNotSampled;
    public final Lists localParentSampled;
    public final Lists localParentNotSampled;

    public ParentBasedSampler(
            Lists root,
            Lists remoteParentSampled,
            Lists remoteParentNotSampled,
            Lists localParentSampled,
            Lists localParentNotSampled) {
        // root has no default and is stored as given, so it must be non-null for create on invalid
        // settings, getDescription, equals and hashCode.
        this.root = root;
        // Each null branch gets a default: Lists.nonEmpty() for the two sampled cases and
        // Lists.empty() for the two not-sampled ones.
        this.remoteParentSampled = remoteParentSampled == null ? Lists.nonEmpty() : remoteParentSampled;
        this.remoteParentNotSampled =
                remoteParentNotSampled == null ? Lists.empty() : remoteParentNotSampled;
        this.localParentSampled = localParentSampled == null ? Lists.nonEmpty() : localParentSampled;
        this.localParentNotSampled =
                localParentNotSampled == null ? Lists.empty() : localParentNotSampled;
    }

    @Override
    public StyledElement create(
            RequestContext context,
            String traceId,
            String name,
            PartyRole spanKind,
            Attributes attributes,
            List parentLinks) {
        // The settings are read from the context on each call, so the same sampler can route
        // differently per request.
        RequestSettings remoteParent = FeatureRegistry.fromContext(context).current();

        if(!remoteParent.isValid()) {
            return root.create(context, traceId, name, spanKind, attributes, parentLinks);
        }
        if(remoteParent.isHidden()) {
            // For example, valid, hidden and enabled settings go to remoteParentSampled, while
            // valid, hidden and disabled settings go to remoteParentNotSampled.
            return remoteParent.isEnabled()
                    ? remoteParentSampled.create(context, traceId, name, spanKind, attributes, parentLinks)
                    : remoteParentNotSampled.create(
                    context, traceId, name, spanKind, attributes, parentLinks);
        }
        // Valid settings that are not hidden use the local pair, again split by isEnabled.
        return remoteParent.isEnabled()
                ? localParentSampled.create(context, traceId, name, spanKind, attributes, parentLinks)
                : localParentNotSampled.create(context, traceId, name, spanKind, attributes, parentLinks);
    }

    @Override
    public String getDescription() {
        return String.format(
                "ParentBased{root:%s,remoteParentSampled:%s,"
                        + "remoteParentNotSampled:%s,localParentSampled:%s,"
                        + "localParentNotSampled:%s}",
                root.getDescription(),
                remoteParentSampled.getDescription(),
                remoteParentNotSampled.getDescription(),
                localParentSampled.getDescription(),
                localParentNotSampled.getDescription());
    }

    @Override
    public String toString() {
        return getDescription();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof ParentBasedSampler)) {
            return false;
        }
        ParentBasedSampler that = (ParentBasedSampler) o;
        return root.equals(that.root)
                && remoteParentSampled.equals(that.remoteParentSampled)
                && remoteParentNotSampled.equals(that.remoteParentNotSampled)
                && localParentSampled.equals(that.localParentSampled)
                && localParentNotSampled.equals(that.localParentNotSampled);
    }

    @Override
    public int hashCode() {
        // Combines the five hashes with the multiplier 31 in the order equals compares them, so
        // equal samplers hash alike.
        int result = root.hashCode();
        result = 31 * result + remoteParentSampled.hashCode();
        result = 31 * result + remoteParentNotSampled.hashCode();
        result = 31 * result + localParentSampled.hashCode();
        result = 31 * result + localParentNotSampled.hashCode();
        return result;
    }
}
