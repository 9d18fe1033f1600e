/*
 * Launched as a suspend action, it collects the view model's notification flow while the activity
 * is at least STARTED. It keeps only items that have a body, while the overlay is enabled and the
 * route allows notifications. Each remaining item is shown in the notification overlay unless the
 * dialog tracker says to skip it. The pipeline is launched in the activity's lifecycle scope, not
 * in the scope passed to invoke.
 */
package uz.click.evo.ui.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.filter
import uz.myid.android.sdk.ContextDelegate
import uz.myid.android.sdk.CoroutineScope
import uz.myid.android.sdk.DialogTracker
import uz.myid.android.sdk.NavRouteChecks
import uz.myid.android.sdk.SpecialDialogItem
import uz.myid.android.sdk.State
import uz.myid.android.sdk.flatMapLatestFlow
import uz.myid.android.sdk.getLifecycleScope
import uz.myid.android.sdk.launchIn
import uz.myid.android.sdk.retryFlow

internal class LaunchFlowCollector
public constructor(
  private val activity: ComposeActivity,
  private val delegate: ContextDelegate,
  private val state: State,
) : suspend (CoroutineScope) -> Unit {
  public override suspend operator fun invoke(scope: CoroutineScope) {
    val vm = activity.viewModelState()
    // flowWithLifecycle stops collecting when the activity drops below STARTED and starts again
    // once it returns to STARTED.
    val baseFlow = vm.notificationFlow().flowWithLifecycle(activity.lifecycle,
        Lifecycle.State.STARTED)
    // Only items with a body pass, while the overlay is enabled and the current route allows it
    baseFlow.filter {
      ComposeActivity.stateHolder(state).isOverlayEnabled() &&
          NavRouteChecks.allowsNotifications(delegate) && it.getBody() != null
    }.retryFlow().flatMapLatestFlow {
      val tracker: DialogTracker = activity.dialogTracker()
      // The filter above only lets through items with a non-null body, so the empty-string
      // fallback exists only to satisfy the nullable type.
      val bodyStr: String = it.getBody() ?: ""
      // The tracker decides from the body and from whether the item is a SpecialDialogItem; when
      // it says to skip, the block returns without showing anything.
      if (tracker.shouldSkip(bodyStr, it.getItem() is SpecialDialogItem)) return@flatMapLatestFlow
      ComposeActivity.notificationOverlay(activity).show(it.getBody() ?: "",
          ComposeActivity.stateHolder(state).overlayParams(), it.getItem())
    }.launchIn(activity.getLifecycleScope())
  }
}
