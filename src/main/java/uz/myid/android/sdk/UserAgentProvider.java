/*
 * Supplies a user agent string through one getter with no arguments.
 */
package uz.myid.android.sdk;

public interface UserAgentProvider {
    public abstract String getUserAgent();
}
