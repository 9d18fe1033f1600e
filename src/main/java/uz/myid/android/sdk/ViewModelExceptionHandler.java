/*
 * Coroutine context element, registered under the given key, that sends each exception it handles
 * to the input view model's error handling and leaves the other argument at its default.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements PaymentErrorHandler {
    public final InputViewModel viewModel;

    public ViewModelExceptionHandler(PaymentErrorHandler.Key key, InputViewModel inputViewModel) {
        super(key);
        this.viewModel = inputViewModel;
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        InputViewModel.handleError$default(this.viewModel, th, null, 2, null);
    }
}
