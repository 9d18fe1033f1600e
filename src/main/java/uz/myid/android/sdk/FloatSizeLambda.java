/*
 * Wraps a fixed padding as a one-argument function: invoke checks its receiver with
 * ReceiverCheck.verify, then returns paddingValues built from that padding.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class FloatSizeLambda implements Function1 {
    public final float padding;

    public FloatSizeLambda(float padding) {
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object receiver) {
        float padding = this.padding;
        ReceiverCheck.verify(receiver);
        return PaddingKt.paddingValues(padding, null);
    }
}
