// Stand-in for firebase-perf's FirebasePerfUrlConnection (the library is not served here):
// returns the connection as given (the real one wraps it to time it).
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
