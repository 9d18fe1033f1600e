/*
 * Zero-argument callable bound to the activity that calls openSupportNumber on it each time it is
 * invoked.
 */
package uz.click.evo.ui.compose

import kotlin.jvm.internal.FunctionReference

public class SupportCallRef
public constructor(
  `receiver`: Any?,
) : FunctionReference(
    0,
    `receiver`,
    ComposeActivity::class.java,
    "callSupport",
    "callSupport()V",
    0,
  ), Function0<Any?> {
  public override fun invoke() {
    (receiver as ComposeActivity).openSupportNumber()
  }
}
