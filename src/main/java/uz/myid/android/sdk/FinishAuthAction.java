/*
 * Zero-argument Kotlin function object that, when invoked, calls finish on the captured AuthScreen
 * and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.auth.AuthScreen;

public final class FinishAuthAction extends Lambda<Unit> implements Function0<Unit> {
    public final AuthScreen $authScreen;

    public FinishAuthAction(AuthScreen authScreen) {
        super(0);
        this.$authScreen = authScreen;
    }

    @Override
    public final Unit invoke() {
        this.$authScreen.finish();
        return Unit.INSTANCE;
    }
}
