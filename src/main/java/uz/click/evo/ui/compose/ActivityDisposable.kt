/*
 * Disposal hook that, when disposed, calls ActivityHelper.update on the activity with options set
 * to null.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.ActivityHelper
import uz.myid.android.sdk.Disposable2

public class ActivityDisposable
public constructor(
  private val activity: ComposeActivity,
) : Disposable2 {
  public override fun dispose() {
    ActivityHelper.update(activity, options = null)
  }
}
