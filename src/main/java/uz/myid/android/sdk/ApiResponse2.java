package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Profile, token, settings and session access. fetchProfile follows the Kotlin suspend convention
 * and takes a Continuation.
 */
public interface ApiResponse2 {


    EventFlow getProfile();

    Object fetchProfile(RequestParams requestParams, Continuation continuation);

    String getLanguage();

    String getToken();

    void setToken(String str);

    ErrorInfo2 getSettings();

    void setSettings(ErrorInfo2 errorInfo2);

    PollStatus getAccount();

    Boolean isEnabled();

    void saveFlag(String str, boolean z);

    void logout();

    void clearCache();
}
