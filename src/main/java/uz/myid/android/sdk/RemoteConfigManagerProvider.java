/*
 * Dagger factory that supplies a RemoteConfigManager by asking the injected source for its remote
 * config. get delegates to the static provideRemoteConfigManager, which passes the value through
 * Checks3.check and then casts it. create only wraps the source in a new factory.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerProvider implements Factory {
    public final RemoteConfigSource remoteConfigSource;

    public RemoteConfigManagerProvider(RemoteConfigSource remoteConfigSource) {
        this.remoteConfigSource = remoteConfigSource;
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(remoteConfigSource);
    }

    public static RemoteConfigManagerProvider create(RemoteConfigSource remoteConfigSource) {
        return new RemoteConfigManagerProvider(remoteConfigSource);
    }

    public static RemoteConfigManager provideRemoteConfigManager(RemoteConfigSource source) {
        return (RemoteConfigManager) Checks3.check(source.getRemoteConfig());
    }
}
