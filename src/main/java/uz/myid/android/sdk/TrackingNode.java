/*
 * TraceContext that also records every entry: onEntry lets the superclass build the entered
 * context, then passes it, the entry argument and this node's key to the recorder of a tracker
 * made by the builder's factory.
 */
package uz.myid.android.sdk;

public final class TrackingNode extends TraceContext {
    public final ColorScheme2 tracker;
    public final TrackingKey key;

    public TrackingNode(Builder builder, TrackingKey trackingKey) {
        super(builder);
        // Each node gets its own tracker, created once at construction.
        this.tracker = builder.tracerFactory.createTracker();
        this.key = trackingKey;
    }

    @Override
    public RequestContext onEntry(RequestContext context, Object obj) {
        RequestContext enteredContext = super.onEntry(context, obj);
        this.tracker.getRecorder().record(enteredContext, obj, this.key);
        return enteredContext;
    }
}
