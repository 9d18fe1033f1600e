/*
 * Collects screen events and turns Navigate events into navigation through the delegate when the
 * app is not already on the target route.
 */
package uz.click.evo.ui.compose

import uz.myid.android.sdk.ContextDelegate
import uz.myid.android.sdk.FlowCollector
import uz.myid.android.sdk.NavController
import uz.myid.android.sdk.ScreenEvent
import uz.myid.android.sdk.routeMatchesName

internal class EventCollector
public constructor(
  private val delegate: ContextDelegate,
) : FlowCollector<ScreenEvent> {
  public suspend fun handleEvent(event: ScreenEvent) {
    // Event types other than Navigate fall through the when and are ignored.
    when (event) {
      is ScreenEvent.Navigate -> {
        val current = delegate.getCurrentDestination()
        val currentRoute = current?.getRoute()
        // Navigation happens only when a current route exists and it does not match the event's
        // route; with no current destination the event is dropped.
        if (currentRoute != null && !currentRoute.routeMatchesName(event.getRoute()))
            NavController.navigate(delegate, event.getRoute())
      }
    }
  }

  public override suspend fun emit(`value`: ScreenEvent) {
    handleEvent(`value`)
  }
}
