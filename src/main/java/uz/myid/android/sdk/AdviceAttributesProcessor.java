/*
 * Attribute processor that keeps only the attributes whose keys are in a set fixed at
 * construction; the request context plays no part in the result.
 */
package uz.myid.android.sdk;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdviceAttributesProcessor extends AttributeProcessor {

    public final Set attributeKeys;

    @Override
    public final Attributes filterAttributes(Attributes attributes, RequestContext requestContext) {
        return AttributeFilters.retainKeys(attributes, this.attributeKeys);
    }

    @Override
    public final String toString() {
        return "AdviceAttributesProcessor{attributeKeys=" + this.attributeKeys + "}";
    }

    public AdviceAttributesProcessor(List adviceAttributeKeys) {
        // Copying the list into a HashSet drops duplicate keys and detaches the filter from later
        // changes to the caller's list.
        this.attributeKeys = new HashSet<>(adviceAttributeKeys);
    }
}
