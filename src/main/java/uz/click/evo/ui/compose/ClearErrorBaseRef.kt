/*
 * Zero-argument callable bound to a receiver: invoke casts that receiver to
 * OtpVerificationViewModel and calls clearErrorBase, so any receiver of another type throws
 * ClassCastException.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.FunctionReference
import uz.myid.android.sdk.OtpVerificationViewModel

public class ClearErrorBaseRef
public constructor(
  `receiver`: Any?,
) : FunctionReference(
    0,
    `receiver`,
    OtpVerificationViewModel::class.java,
    "clearErrorBase",
    "clearErrorBase()V",
    0,
  ), Function0<Unit> {
  public override fun invoke() {
    (receiver as OtpVerificationViewModel).clearErrorBase()
  }
}
