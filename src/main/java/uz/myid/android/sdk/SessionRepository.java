/*
 * Declares session operations: setup, debug flag, login, logout, loading, restoring and refreshing
 * a session.
 */
package uz.myid.android.sdk;

import android.content.Context;

import kotlin.coroutines.Continuation;

public interface SessionRepository {
    /**
     * Each method taking a Continuation is a coroutine suspend function called from Java,
     * returning its result as Object.
     */
    Object loadSession(Continuation continuation);

    Object login(String username, String password, Continuation continuation);

    void initialize(Context context);

    Object logout(Continuation continuation);

    Object restoreSession(String value, Continuation continuation);

    void setDebugMode(boolean enabled);

    Object refreshSession(Continuation continuation);
}
