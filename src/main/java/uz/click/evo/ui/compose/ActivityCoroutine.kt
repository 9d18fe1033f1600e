/*
 * Suspend action that, once launched in a coroutine scope, passes the activity and its delegate to
 * ComposeActivity.collectSession and ignores the scope argument.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.ContextDelegate
import uz.myid.android.sdk.CoroutineScope

public class ActivityCoroutine
public constructor(
  private val activity: ComposeActivity,
  private val delegate: ContextDelegate,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    ComposeActivity.collectSession(activity, delegate)
  }
}
