/*
 * One-argument callable bound to a view model that forwards a dark-theme Boolean to setDarkTheme
 * on the receiver.
 */
package uz.click.evo.ui.compose

import kotlin.jvm.internal.FunctionReference
import uz.myid.android.sdk.OtpVerificationViewModel

public class DarkThemeChangedRef
public constructor(
  `receiver`: Any?,
) : FunctionReference(
    1,
    `receiver`,
    OtpVerificationViewModel::class.java,
    "isSystemInDarkThemeChanged",
    "isSystemInDarkThemeChanged(Z)V",
    0,
  ), Function1<Boolean, Any?> {
  public fun onDarkThemeChanged(v: Boolean) {
    (receiver as OtpVerificationViewModel).setDarkTheme(v)
  }

  // invoke only delegates to onDarkThemeChanged, so both entry points behave the same, and each
  // call casts the receiver again.
  public override fun invoke(p1: Boolean) {
    onDarkThemeChanged(p1)
  }
}
