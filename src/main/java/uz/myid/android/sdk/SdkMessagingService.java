/*
 * Declares a messaging and event contract. It covers lifecycle calls; token, user and screen
 * setters; handling of remote messages and intents; event tracking; flushing; and logging. Two
 * static helpers follow the Kotlin default-argument bridge pattern, filling in omitted arguments
 * before calling the matching interface method.
 */
package uz.myid.android.sdk;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kotlin.Pair;

public interface SdkMessagingService {
    void initialize(Application application);

    void start();

    void stop();

    void setToken(String token);

    /**
     * Kotlin default-argument bridge. Mask bit 2 means isComeFromBackground was omitted, and it
     * then becomes true. A non-null superCall throws instead of being dispatched.
     */
    static void handleRemoteMessage$default(SdkMessagingService service, RemoteMessage remoteMessage, boolean isComeFromBackground, int mask, Object superCall) {
        if (superCall == null) {
            service.handleRemoteMessage(remoteMessage, (mask & 2) != 0 ? true : isComeFromBackground);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleRemoteMessage");
    }

    void handleRemoteMessage(RemoteMessage remoteMessage, boolean isComeFromBackground);

    void setScreen(String screen);

    void handleIntent(Intent intent);

    void flush();

    Pair parseIntent(Intent intent);

    void trackEvent(long orgId, String event);

    void setUserId(long userId);

    /**
     * Mask bit 2 means params was omitted, and null is passed in its place. A non-null superCall
     * throws instead of dispatching.
     */
    static void sendLog$default(SdkMessagingService service, String log, Map params, int mask, Object superCall) {
        if (superCall == null) {
            service.sendLog(log, (mask & 2) != 0 ? null : params);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendLog");
    }

    void sendLog(String log, Map<String, ?> params);
}
