/*
 * Internal counterpart of SupportCallRef with the same reference metadata; invoke calls
 * openSupportNumber on the bound activity.
 */
package uz.click.evo.ui.compose

import kotlin.jvm.internal.FunctionReference

internal class SupportCallRefAlt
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
