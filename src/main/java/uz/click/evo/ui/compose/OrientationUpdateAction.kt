/*
 * Suspend action that locks the activity to portrait when its flag is set or when the delegate
 * reports the phone verification screen.
 */
package uz.click.evo.ui.compose

import android.content.pm.ActivityInfo
import uz.myid.android.sdk.ContextDelegate
import uz.myid.android.sdk.CoroutineScope
import uz.myid.android.sdk.NavRouteChecks

public class OrientationUpdateAction
public constructor(
  private val flag: Boolean,
  private val delegate: ContextDelegate,
  private val activity: ComposeActivity,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // In any other case the requested orientation is left as it is, and this action never unlocks
    // it.
    if (flag || NavRouteChecks.isPhoneVerificationScreen(delegate)) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
  }
}
