/*
 * On each span start, derives a provider named otel.session from the span's provider builder and,
 * if the span's target is a ResultListener, hands it a SessionAnalytics wrapping that provider.
 */
package uz.myid.android.sdk;

public final class SessionSpanProcessor implements SpanProcessor {
    public final String sessionName = "session";

    @Override
    public String getName() {
        return this.sessionName;
    }

    @Override
    public void onStart(ReadWriteSpan span) {
        ResultProvider provider = span.getProvider().getBuilder().withName("otel.session").build();
        ResultTarget resultTarget = span.getTarget();
        if (resultTarget instanceof ResultListener) {
            ((ResultListener) resultTarget).onResult(new SessionAnalytics(provider));
        }
    }
}
