/*
 * Sends MetricEvent objects over a transport that is created lazily. sendEvent calls
 * ensureTransport, which asks the supplier for a TransportProvider only while no transport is
 * cached. When no provider is available, a warning is logged and the event is dropped, and the
 * next send tries again.
 */
package uz.myid.android.sdk;

public final class FlgEventSender {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public EventTransport transport;
    public final String transportName;
    public final ValueSupplier3 transportFactoryProvider;

    public FlgEventSender(ValueSupplier3 transportFactoryProvider, String transportName) {
        this.transportName = transportName;
        this.transportFactoryProvider = transportFactoryProvider;
    }

    /**
     * Returns true once a transport exists; after the first successful lookup the cached transport
     * is reused and the supplier is not asked again.
     */
    public final boolean ensureTransport() {
        if (this.transport == null) {
            TransportProvider transportProvider = (TransportProvider) this.transportFactoryProvider.get();
            if (transportProvider != null) {
                // Events are serialised under the "proto" encoding by casting each one to
                // ProtoMessage and calling toByteArray.
                this.transport = transportProvider.getTransport(this.transportName, MetricEvent.class, EventEncoding.of("proto"),
                        message -> ((ProtoMessage) message).toByteArray());
            } else {
                logger.warn("Flg TransportFactory is not available at the moment");
            }
        }
        return this.transport != null;
    }

    public void sendEvent(MetricEvent event) {
        if (!ensureTransport()) {
            logger.warn("Unable to dispatch event because Flg Transport is not available");
        } else {
            this.transport.send(EventPayload.of(event));
        }
    }
}
