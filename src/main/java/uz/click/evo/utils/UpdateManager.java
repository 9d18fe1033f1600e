/*
 * Checks for an app update and runs the update flow, reporting outcomes to an UpdateCallback.
 * initialize stores the mode in a static field, builds appUpdateManager from the application
 * context and passes this object to b()'s result. That result reaches a(Object), which forwards it
 * to handleUpdateInfo. When an update applies, startUpdateFlow launches it through resultLauncher,
 * and the result code returns via handleActivityResult to handleUpdateResult. initialize must run
 * before any update info arrives, since appUpdateManager is null until then.
 */
package uz.click.evo.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.activity.result.a_2;
import androidx.appcompat.app.d_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.r;

import com.google.android.play.core.install.InstallState;

import i.e_2;

import i9.c_2;

import update.UpdateCallback;

import w8.b_2;

public class UpdateManager implements c_2, f_2 {
 
    private final Activity activity;
    private final UpdateCallback callback;
    private final androidx.activity.result.c_2 resultLauncher;
    private b_2 appUpdateManager;
     /**
      * Static, so every instance shares it and the last initialize call wins; until then it is 1,
      * so cancel and failure use the immediate callbacks.
      */
     private static int mode = 1;
 
    private final a9.b_2 installStateListener = installState -> handleInstallState((InstallState) installState);

    public UpdateManager(d_2 activity, r lifecycleOwner, UpdateCallback callback) {
        this.activity = activity;
        this.callback = callback;
         // Passing this to the owner's lifecycle lets onDestroy run; onDestroy reverses this with
         // c(this).
         lifecycleOwner.getLifecycle().a(this);
         this.resultLauncher = activity.getActivityResultRegistry().i("UpdateManagerResultKey", lifecycleOwner, new e_2(),
                this::handleActivityResult);
    }

 
    private void handleInstallStatus(int installStatus) {
        switch (installStatus) {
            // Only status 11 reaches the callback; other statuses are ignored apart from 4.
            case 11://InstallStatus.DOWNLOADED;
                if (callback != null) {
                    callback.onUpdateDownloaded();
                }
                break;
            case 4://InstallStatus.INSTALLED;
                // This is the same e call unregister and onDestroy make with the listener.
                appUpdateManager.e(installStateListener);
                 break;
            default:
                break;
        }
    }

    private void handleActivityResult(a_2 result) {
        handleUpdateResult(result.b());
    }

    private void handleInstallState(InstallState state) {
        handleInstallStatus(state.c());
    }

     
    private void launchIntentSender(IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) {
        // Sends the sender through resultLauncher so the outcome comes back to
        // handleActivityResult.
        androidx.activity.result.f_2 intentSenderRequest = new androidx.activity.result.f_2.b_2(intentSender).b(fillInIntent).c(flagsValues, flagsMask).a();
        resultLauncher.a(intentSenderRequest);
    }


    private void handleUpdateResult(int resultCode) {
        switch (resultCode) {
            // Success reports nothing here.
            case Activity.RESULT_OK:
                break;
            case Activity.RESULT_CANCELED: {
                // A mode other than 0 or 1 gets no callback.
                switch (mode) {
                    case 1://AppUpdateType.IMMEDIATE;
                        if (callback != null)
                            callback.onImmediateUpdateCanceled();
                        break;
                    case 0://AppUpdateType.FLEXIBLE;
                        if (callback != null)
                            callback.onFlexibleUpdateCanceled();
                }
                break;
            }
            // Any result code other than OK or CANCELED counts as a failure.
            default: {
                switch (mode) {
                    case 1://AppUpdateType.IMMEDIATE;
                        if (callback != null)
                            callback.onImmediateUpdateFailed();
                        break;
                    case 0://AppUpdateType.FLEXIBLE;
                        if (callback != null)
                            callback.onFlexibleUpdateFailed();
                }
            }
        }
    }

    private void startUpdateFlow(w8.a_2 updateInfo) {
        if (activity != null) {
            try {
                z8.a_2 intentSenderLauncher2 = (intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options) -> {
                    launchIntentSender(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
                };
                // The lambda makes the flow start through launchIntentSender, using the current
                // static mode.
                appUpdateManager.d(updateInfo, mode, intentSenderLauncher2, 1001);
            } catch (IntentSender.SendIntentException e) {
                // The exception is only logged, so the callback never hears of it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(Object result) {
        handleUpdateInfo((w8.a_2) result);
    }

    public void initialize(int _mode) {
        mode = _mode;
        appUpdateManager = w8.c_2.a(activity.getApplicationContext());
        // flexible updates report their install progress through the listener
        if (mode == 0)
            appUpdateManager.c(installStateListener);
        // a(Object) casts whatever it receives to w8.a_2, so the result must be that type.
        appUpdateManager.b().c(this);
    }

     public void unregister() {
        if (appUpdateManager != null) {
            appUpdateManager.e(installStateListener);
            appUpdateManager.a();
        }
    }

    /**
     * A flow starts only when an update is available and the current mode's type is allowed; otherwise,
     * with an update available, nothing is reported at all.
     */
    public void handleUpdateInfo(w8.a_2 appUpdateInfo) {
        // For example, availability 2 in a mode that b rejects starts nothing, while availability
        // 1 calls onUpdateNotAvailable.
        if (appUpdateInfo.d() == 2) {//UpdateAvailability.UPDATE_AVAILABLE;
            if (appUpdateInfo.b(mode))
                startUpdateFlow(appUpdateInfo);
        } else
            if (callback != null)
            callback.onUpdateNotAvailable();
    }



    

    @Override
    public void b(r owner) {
        androidx.lifecycle.e_2.a(this, owner);
    }

    @Override
    public void onDestroy(r owner) {
         androidx.lifecycle.e_2.b(this, owner);
        // The null check covers an owner destroyed before initialize ran.
        if (appUpdateManager != null)
            appUpdateManager.e(installStateListener);
        owner.getLifecycle().c(this);
    }
}
