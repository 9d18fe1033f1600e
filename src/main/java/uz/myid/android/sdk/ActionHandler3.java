/*
 * Kotlin one-argument lambda that takes an ErrorModel, writes its message into the identification
 * view model's state through updateState$default, and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionHandler3 extends Lambda implements Function1 {
    public final IdentificationViewModel viewModel;

    public ActionHandler3(IdentificationViewModel identificationViewModel) {
        super(1);
        this.viewModel = identificationViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ErrorModel errorModel = (ErrorModel) o;
        // The mask 59 (1+2+8+16+32) sets every default bit except 4, so only the third argument,
        // the error message, overrides its default; the other literals beside it are replaced by
        // their defaults.
        IdentificationViewModel.updateState$default(this.viewModel, false, null, errorModel.message, false, null, null, 59);
        return Unit.INSTANCE;
    }
}
