// Stand-in for firebase-perf's SessionManager (the library is not served here): the performance
// session holder; it holds nothing else.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
