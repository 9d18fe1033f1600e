/*
 * On onSuccess, sends a session.start analytics event with the session ID and an optional parent
 * ID; on onFailure, sends a session.end event.
 */
package uz.myid.android.sdk;

public final class SessionAnalytics implements ResultCallback2 {
    public final ResultProvider analytics;

    public SessionAnalytics(ResultProvider resultProvider) {
        this.analytics = resultProvider;
    }

    @Override
    public void onSuccess(Session2 session, Session2 parentSession) {
        AnalyticsEvent event = this.analytics.getResult().event("session.start").attr(AnalyticsKeys.SESSION_ID, session.getId());
        CharSequence id = parentSession.getId();
        // An empty parent ID means no parent, so the attribute is omitted rather than sent empty.
        if (id.length() > 0) {
            event.attr(AnalyticsKeys.PARENT_SESSION_ID, id);
        }
        event.send();
    }

    @Override
    public void onFailure(Session2 session) {
        // A session with an empty ID sends no end event.
        if (session.getId().length() == 0) {
            return;
        }
        this.analytics.getResult().event("session.end").attr(AnalyticsKeys.SESSION_ID, session.getId()).send();
    }
}
