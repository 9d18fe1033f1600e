/*
 * A zero-argument function object that, each time it is invoked, builds a new DeviceInfoProvider
 * around a Context taken from the AntiFraudLibrary it holds.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import uz.tbm.antifraudmobilesdk.AntiFraudLibrary;

public final class AntiFraudContextFactory extends Lambda implements Function0 {
    public final AntiFraudLibrary antiFraudLibrary;

    public AntiFraudContextFactory(AntiFraudLibrary antiFraudLibrary) {
        super(0);
        this.antiFraudLibrary = antiFraudLibrary;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The context is read when invoke runs, not when the factory is built.
        Context context = this.antiFraudLibrary.b;
        return new DeviceInfoProvider(context);
    }
}
