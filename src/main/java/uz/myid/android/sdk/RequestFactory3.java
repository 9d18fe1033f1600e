/*
 * Builds a Resource from a span, setting the app instance id only when it is non-null and mapping
 * the span's event data into the event.
 */
package uz.myid.android.sdk;

public final class RequestFactory3 {
    public static final RequestFactory3 INSTANCE = new RequestFactory3();

    public static RequestFactory3 getInstance() {
        return INSTANCE;
    }

    public Resource buildRequest(SpanRecord span, String appInstanceId) {
        ResourceBuilder builder = Resource.newBuilder();
        if (appInstanceId != null) {
            builder.setAppInstanceId(appInstanceId);
        }

        builder.setEvent(EventFieldMapper.getInstance().buildEvent(span.eventData));
        return builder.build();
    }
}
