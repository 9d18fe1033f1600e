/*
 * Singleton MapperBase that pulls parts out of span objects. Each override casts its Object
 * argument to a concrete type, then returns one of its fields or builds a scope or a resource from
 * them. createSpanData hands the input, resource and scope to the shared SpanDataBuilders
 * instance.
 */
package uz.myid.android.sdk;

import java.util.List;

public final class SpanDataMapper extends MapperBase {
    public static final SpanDataMapper instance = new SpanDataMapper();

    public static SpanDataMapper getInstance() {
        return instance;
    }

    /**
     * An argument of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public InstrumentationScope getHeader(Object item) {
        return extractHeader((SpanNode) item);
    }

    @Override
    public List getAttributes(Object item) {
        return extractAttributes((AttributesHolder) item);
    }

    /**
     * Builds the Resource from the link trace id and span id through buildResource.
     */
    @Override
    public Resource getLinks(Object item) {
        return extractLinks((SpanLinksAndEvents) item);
    }

    @Override
    public List getEvents(Object item) {
        return extractEvents((SpanLinksAndEvents) item);
    }

    @Override
    public List getChildren(Object item) {
        return extractChildren((SpanNode) item);
    }

    @Override
    public Object createSpanData(Object input, Resource resource, InstrumentationScope instrumentationScope) {
        return buildSpanData((SpanInput) input, resource, instrumentationScope);
    }

    public InstrumentationScope extractHeader(SpanNode spanNode) {
        return buildScope(spanNode.scopeName, spanNode.scopeVersion);
    }

    /**
     * Returns the holder's own list, so changes made to it show in the source object.
     */
    public List extractAttributes(AttributesHolder attributesHolder) {
        return attributesHolder.attributes;
    }

    public Resource extractLinks(SpanLinksAndEvents spanLinksAndEvents) {
        return buildResource(spanLinksAndEvents.linkTraceId, spanLinksAndEvents.linkSpanId);
    }

    public List extractEvents(SpanLinksAndEvents spanLinksAndEvents) {
        return spanLinksAndEvents.events;
    }

    public List extractChildren(SpanNode spanNode) {
        return spanNode.children;
    }

    public SpanData buildSpanData(SpanInput spanInput, Resource resource, InstrumentationScope instrumentationScope) {
        return SpanDataBuilders.getInstance().build(spanInput, resource, instrumentationScope);
    }
}
