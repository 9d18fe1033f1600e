/*
 * One-argument function that takes an ErrorModel and passes its message to
 * IdentificationViewModel.updateState$default, returning Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewModelObserver extends Lambda implements Function1 {
    public final IdentificationViewModel viewModel;

    public ViewModelObserver(IdentificationViewModel identificationViewModel) {
        super(1);
        this.viewModel = identificationViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ErrorModel errorModel = (ErrorModel) o;
        // Only the message comes from the error; the other positional arguments are fixed false
        // and null values.
        IdentificationViewModel.updateState$default(this.viewModel, false, null, errorModel.message, false, null, null, 59);
        return Unit.INSTANCE;
    }
}
