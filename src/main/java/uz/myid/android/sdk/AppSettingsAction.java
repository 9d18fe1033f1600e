/*
 * Binds ActivityNavigationKt.openAppSettings to a Context as a no-argument Kotlin function; invoke
 * runs it and returns Unit.
 */
package uz.myid.android.sdk;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class AppSettingsAction extends FunctionReference implements Function0 {
    public AppSettingsAction(Object receiver) {
        // The receiver must be a Context, or the cast in runAppSettings fails when the function is
        // invoked.
        super(0, receiver, ActivityNavigationKt.class, "openAppSettings", "openAppSettings(Landroid/content/Context;)V", 1);
    }

    public final void runAppSettings() {
        ActivityNavigationKt.openAppSettings((Context) this.receiver);
    }

    @Override
    public Object invoke() {
        runAppSettings();
        return Unit.INSTANCE;
    }
}
