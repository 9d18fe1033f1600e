package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultConfigSupplier extends Lambda implements Function0 {
    public static final DefaultConfigSupplier INSTANCE = new DefaultConfigSupplier();

    public DefaultConfigSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each call builds a fresh Config in mode 1; the singleton holds no state.
        return new Config.Builder().setMode(1).build();
    }
}
