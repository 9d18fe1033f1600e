/*
 * Wraps an IdentificationViewModel as a one-argument function that takes an ErrorModel and pushes
 * its message into the view model's state.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdateHandler extends Lambda implements Function1 {
   public final IdentificationViewModel viewModel;
   public StateUpdateHandler(IdentificationViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      ErrorModel error = (ErrorModel) o;
      // Mask 59 is 111011 in binary, so only slot 2, the message, is applied; the other slots keep
      // their defaults.
      IdentificationViewModel.updateState$default(this.viewModel, false, null, error.message, false, null, null, 59);
      return Unit.INSTANCE;
   }
}
