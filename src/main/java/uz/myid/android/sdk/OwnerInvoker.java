/*
 * One-argument callback that takes an ErrorModel and pushes its message into the view model's
 * state through the defaulted update helper, then returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OwnerInvoker extends Lambda implements Function1 {
    public final IdentificationViewModel owner;

    public OwnerInvoker(IdentificationViewModel viewModel) {
        super(1);
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        // Any other argument type fails here with ClassCastException.
        ErrorModel errorModel = (ErrorModel) p0;
        // mask 59: every argument except the error message keeps its default
        IdentificationViewModel.updateState$default(this.owner, false, null, errorModel.message, false, null, null, 59);
        return Unit.INSTANCE;
    }
}
