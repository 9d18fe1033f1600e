/*
 * Resolves the Session for a feature flags checker through SessionRegistry.instance, unwrapping
 * with Checks3.unwrap and casting the result.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class SessionResolver implements Factory {

    public static Session resolveSession(FeatureFlagsChecker checker) {
        return (Session) Checks3.unwrap(SessionRegistry.instance.resolve(checker));
    }
}
