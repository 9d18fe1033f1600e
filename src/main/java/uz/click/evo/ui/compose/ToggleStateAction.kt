/*
 * Suspend action that tells the activity's navigator whether the current screen is secure, based
 * on the delegate's route check.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.ContextDelegate
import uz.myid.android.sdk.CoroutineScope
import uz.myid.android.sdk.NavRouteChecks

public class ToggleStateAction
public constructor(
  private val delegate: ContextDelegate,
  private val activity: ComposeActivity,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Exactly one of the two navigator callbacks runs per invocation, and each receives the
    // activity.
    if (NavRouteChecks.isSecureScreen(delegate)) {
      activity.navigator().onSecureScreen(activity)
    } else {
      activity.navigator().onRegularScreen(activity)
    }
  }
}
