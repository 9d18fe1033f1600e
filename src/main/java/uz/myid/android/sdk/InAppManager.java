/*
 * Declares in-app message work: suspending fetch and load of in-apps and config, a display check,
 * session start and clear, and records of shows and clicks.
 */
package uz.myid.android.sdk;

import cloud.mindbox.mobile_sdk.inapp.domain.models.InApp;

import kotlin.coroutines.Continuation;

public interface InAppManager {
    boolean canShow(InApp inApp);

    Object fetchInApps(Continuation continuation);

    Object fetchMobileConfig(Continuation continuation);

    void onSessionStart();

    void saveShownInApp(String str, long j);

    void clearSession();

    void sendInAppClicked(String str);

    Object loadInApps(Continuation continuation);
}
