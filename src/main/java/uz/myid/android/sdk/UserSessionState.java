/*
 * Exposes read-only accessors for the session's authentication state, profile, settings, token and
 * flags.
 */
package uz.myid.android.sdk;

public interface UserSessionState extends SessionBase {
    boolean getBiometricEnabled();

    boolean getIsAuthenticated();

    UserProfile getProfile();

    boolean getVerified();

    UserSettings getSettings();

    AuthToken getToken();
}
