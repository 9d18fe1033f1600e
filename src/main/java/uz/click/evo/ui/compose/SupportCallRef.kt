package uz.click.evo.ui.compose

import uz.myid.android.sdk.FunctionReference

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
  ), Function0<Unit> {
  // Arity 0 matches this no-argument invoke; a receiver that is not a ComposeActivity throws
  // ClassCastException here.
  public override fun invoke() {
    (receiver as ComposeActivity).callSupport()
  }
}
