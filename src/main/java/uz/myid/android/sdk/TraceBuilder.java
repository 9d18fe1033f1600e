/*
 * Collects settings for a TraceProvider and hands them over in build, which also builds the
 * scheduler each time it is called. Every setting starts from a default, so build works without
 * any setter call.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;

public final class TraceBuilder
{
    public static final LoggerOption DEFAULT_LOGGER = LoggerOption.of(SchedulerFactory2.createSecondary());

    public final IdentityHashMap listeners;
    public final List interceptors;
    public final List sinks;

    public LoggerOption logger;
    public SchedulerBuilder scheduler;

    public TimeSource clock;
    public ResourceInfo resource;

    public TraceBuilder()
    {
        this.clock = TimeSource.getDefault();
        this.resource = ResourceInfo.getDefault();
        listeners = new IdentityHashMap();
        interceptors = new ArrayList();
        sinks = new ArrayList();
        logger = DEFAULT_LOGGER;
        scheduler = SchedulerBuilders.create();
    }

    public TraceProvider build()
    {
        return new TraceProvider(sinks, listeners, interceptors, clock, resource, logger, scheduler.build());
    }

    public TraceBuilder addListener(TraceListener listener)
    {
        // Listeners are keyed by identity, so adding one listener twice keeps a single entry with
        // default options.
        listeners.put(listener, ListenerOptions.defaults());
        return this;
    }

    public TraceBuilder setClock(TimeSource clock)
    {
        // A null clock or resource throws NullPointerException with the field name as its message
        // before assignment, so the earlier value stays in place.
        this.clock = (TimeSource) Objects.requireNonNull(clock, "clock");
        return this;
    }

    public TraceBuilder setResource(ResourceInfo resource)
    {
        this.resource = (ResourceInfo) Objects.requireNonNull(resource, "resource");
        return this;
    }
}
