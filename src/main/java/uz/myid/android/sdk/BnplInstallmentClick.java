/*
 * Callable reference to the view model's onBnplJitAvailableInstallmentClick. Invoking it as a
 * Function0 calls that method on the bound receiver and returns Unit, so a composable can take it
 * as a click callback.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.click.evo.ui.confirmation.PaymentConfirmationViewModel;

public final class BnplInstallmentClick extends FunctionReference implements Function0 {
    public BnplInstallmentClick(Object obj) {
        super(0, obj, PaymentConfirmationViewModel.class, "onBnplJitAvailableInstallmentClick", "onBnplJitAvailableInstallmentClick()V", 0);
    }

    public final void invokeClick() {
        ((PaymentConfirmationViewModel) this.receiver).onBnplJitAvailableInstallmentClick();
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.a;
    }
}
