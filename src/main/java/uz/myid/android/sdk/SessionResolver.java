package uz.myid.android.sdk;

public abstract class SessionResolver implements Provider3 {

    public static Session resolveSession(FeatureFlagsChecker checker) {
        // Resolves through the shared SessionRegistry and casts the unwrapped result to Session.
        return (Session) Checks3.unwrap(SessionRegistry.instance.resolve(checker));
    }
}
