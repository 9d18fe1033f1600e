package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import androidx.camera.core.CameraSelector;

import kotlin.jvm.functions.Function0;

public final class DefaultConfigSupplier extends Lambda implements Function0 {
    public static final DefaultConfigSupplier INSTANCE = new DefaultConfigSupplier();

    public DefaultConfigSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each call builds a fresh selector of lens facing 1 (the back camera); the singleton holds no state.
        return new CameraSelector.Builder().requireLensFacing(1).build();
    }
}
