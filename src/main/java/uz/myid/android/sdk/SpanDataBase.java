/*
 * Abstract span data record whose SpanData getters read from a few abstract accessors plus the
 * SpanState they expose. Name, status, attributes, events, links, counts, end time and ended flag
 * come from the accessors. Span context, parent context, resource, instrumentation scope, start
 * time and kind are read from getSpanData on each call. create builds the SpanDataImpl subclass,
 * and toString lists every value through the public getters.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class SpanDataBase implements SpanData {
    public static SpanDataBase create(SpanState spanState, List list, List list2, Attributes attributes, int i, int i2, int i3, StatusData statusData, String str, long j, boolean z) {
        // Arguments pass through in order to SpanDataImpl, which as a concrete subclass supplies
        // the abstract accessors.
        return new SpanDataImpl(spanState, list, list2, attributes, i, i2, i3, statusData, str, j, z);
    }

    public abstract Attributes getAttributesData();

    public abstract long getEndNanos();

    public abstract List getEventsData();

    public abstract List getLinksData();

    public abstract int getRecordedAttributeCount();

    public abstract int getRecordedEventCount();

    public abstract int getRecordedLinkCount();

    public abstract SpanState getSpanData();

    public abstract String getSpanName();

    public abstract StatusData getStatusData();

    public abstract boolean isEnded();

    @Override
    public int getTotalAttributeCount() {
        // The total is the recorded count itself, so no dropped attributes are added on top.
        return getRecordedAttributeCount();
    }

    @Override
    public InstrumentationScope getInstrumentationScopeInfo() {
        return getSpanData().getInstrumentationScopeInfo();
    }

    @Override
    public FeatureSetting getSpanContext() {
        return getSpanData().getSpanContext();
    }

    @Override
    public Resource getResource() {
        return getSpanData().getResource();
    }

    @Override
    public long getStartEpochNanos() {
        return getSpanData().getStartEpochNanos();
    }

    @Override
    public Attributes getAttributes() {
        return getAttributesData();
    }

    @Override
    public List getEvents() {
        return getEventsData();
    }

    @Override
    public PartyRole getKind() {
        return getSpanData().getKind();
    }

    @Override
    public String getName() {
        return getSpanName();
    }

    @Override
    public StatusData getStatus() {
        return getStatusData();
    }

    @Override
    public int getTotalRecordedLinks() {
        // Like events and attributes, the link total equals the recorded count.
        return getRecordedLinkCount();
    }

    @Override
    public long getEndEpochNanos() {
        return getEndNanos();
    }

    @Override
    public List getLinks() {
        return getLinksData();
    }

    @Override
    public int getTotalRecordedEvents() {
        return getRecordedEventCount();
    }

    @Override
    public FeatureSetting getParentSpanContext() {
        return getSpanData().getParentSpanContext();
    }

    public boolean hasEnded() {
        return isEnded();
    }

    @Override
    public final String toString() {
        // Final, so subclasses cannot change the format; every value is fetched through a getter
        // at call time.
        return "SpanData{spanContext=" + getSpanContext() + ", parentSpanContext=" + getParentSpanContext() + ", resource=" + getResource() + ", instrumentationScopeInfo=" + getInstrumentationScopeInfo() + ", name=" + getName() + ", kind=" + getKind() + ", startEpochNanos=" + getStartEpochNanos() + ", endEpochNanos=" + getEndEpochNanos() + ", attributes=" + getAttributes() + ", totalAttributeCount=" + getTotalAttributeCount() + ", events=" + getEvents() + ", totalRecordedEvents=" + getTotalRecordedEvents() + ", links=" + getLinks() + ", totalRecordedLinks=" + getTotalRecordedLinks() + ", status=" + getStatus() + ", hasEnded=" + hasEnded() + "}";
    }
}
