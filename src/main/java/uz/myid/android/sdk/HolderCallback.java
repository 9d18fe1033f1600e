/*
 * One-argument Kotlin lambda that passes each value it receives, together with the controller's
 * own key and handler fields, to CaptureController.emit and then returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HolderCallback extends Lambda implements Function1 {
    public final CaptureController holder;

    public HolderCallback(CaptureController controller) {
        super(1);
        this.holder = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        CaptureController controller = this.holder;
        controller.emit(obj, controller.key, controller.handler);
        return Unit.INSTANCE;
    }
}
