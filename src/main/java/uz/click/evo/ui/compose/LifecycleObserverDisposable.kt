/*
 * Disposal hook that removes the activity's lifecycle observer from the owner's lifecycle, which
 * stops its callbacks once the effect is disposed.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.Disposable2
import uz.myid.android.sdk.LifecycleOwner2

public class LifecycleObserverDisposable
public constructor(
  private val owner: LifecycleOwner2,
  private val activity: ComposeActivity,
) : Disposable2 {
  public override fun dispose() {
    owner.getLifecycle().removeObserver(activity.lifecycleObserver())
  }
}
