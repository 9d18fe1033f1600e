package uz.click.evo.ui.verification.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of SMSBroadcastReceiver, in the form Hilt generates it (no annotation processor runs
 * here): the first onReceive fills the receiver's @Inject fields from the application's component.
 */
public abstract class Hilt_SMSBroadcastReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((SMSBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSMSBroadcastReceiver(UnsafeCasts.<SMSBroadcastReceiver>unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
}
