/*
 * One-argument callable bound to a view model: invoke goes through showError, which passes the
 * message string to showMessage on the cast receiver.
 */
package uz.click.evo.ui.compose

import kotlin.jvm.internal.FunctionReference
import uz.myid.android.sdk.OtpVerificationViewModel

public class ShowErrorDialogRef
public constructor(
  `receiver`: Any?,
) : FunctionReference(
    1,
    `receiver`,
    OtpVerificationViewModel::class.java,
    "showErrorDialog",
    "showErrorDialog(Ljava/lang/String;)V",
    0,
  ), Function1<String, Any?> {
  // A receiver that is not an OtpVerificationViewModel throws ClassCastException here.
  public fun showError(message: String) {
    (receiver as OtpVerificationViewModel).showMessage(message)
  }

  public override fun invoke(p1: String) {
    showError(p1)
  }
}
