/*
 * Suspend action that starts a support call for the activity only when its flag is true.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.CoroutineScope
import uz.myid.android.sdk.SupportCaller

public class ConditionalSupportCall
public constructor(
  private val flag: Boolean,
  private val activity: ComposeActivity,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // The flag is fixed at construction, so every launch of this instance either starts the call
    // or does nothing.
    if (flag) {
      SupportCaller.startCall(activity)
    }
  }
}
