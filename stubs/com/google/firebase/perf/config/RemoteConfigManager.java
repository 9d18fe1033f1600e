// Stand-in for firebase-perf's RemoteConfigManager (the library is not served here): the
// performance settings source; with no remote config every value is its default.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
