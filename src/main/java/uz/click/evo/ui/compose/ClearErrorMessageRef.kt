/*
 * Zero-argument callable bound to a view model: the reference metadata names clearErrorMessage,
 * and invoke casts the bound receiver to OtpVerificationViewModel and calls its onDismissMessage.
 */
package uz.click.evo.ui.compose

import kotlin.jvm.internal.FunctionReference
import uz.myid.android.sdk.OtpVerificationViewModel

public class ClearErrorMessageRef
public constructor(
  `receiver`: Any?,
) : FunctionReference(
    0,
    `receiver`,
    OtpVerificationViewModel::class.java,
    "clearErrorMessage",
    "clearErrorMessage()V",
    0,
  ), Function0<Any?> {
  public override fun invoke() {
    (receiver as OtpVerificationViewModel).onDismissMessage()
  }
}
