/*
 * Single-instance ConverterBase that answers each hook by reading fields straight from the given
 * model, building resources and scopes with inherited helpers.
 */
package uz.myid.android.sdk;

import java.util.List;

public final class NodeConverter extends ConverterBase {
    public static final NodeConverter INSTANCE = new NodeConverter();

    public static NodeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public InstrumentationScope buildSpanContext(SpanContextModel spanContextModel) {
        // Name and version are turned into a scope by the inherited toInstrumentationScope.
        return toInstrumentationScope(spanContextModel.name, spanContextModel.version);
    }

    @Override
    public List childrenOf(ChildrenModel childrenModel) {
        // The model's own list is returned, not a copy.
        return childrenModel.children;
    }

    @Override
    public List fieldsOf(ResourceKeyModel resourceKeyModel) {
        return resourceKeyModel.fields;
    }

    @Override
    public Resource keyOf(ResourceKeyModel resourceKeyModel) {
        // Attributes and schema URL become a Resource through the inherited toResource.
        return toResource(resourceKeyModel.attributes, resourceKeyModel.schemaUrl);
    }

    @Override
    public ConvertedSpan invokeSpan(SpanModel spanModel, Resource resource, InstrumentationScope instrumentationScope) {
        // Span conversion goes to the shared SpanInvokerRegistry, together with the resource and
        // scope already built.
        return SpanInvokerRegistry.getInstance().invoke(spanModel, resource, instrumentationScope);
    }

    @Override
    public List tagsOf(SpanContextModel spanContextModel) {
        return spanContextModel.tags;
    }
}
