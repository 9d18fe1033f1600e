/*
 * Logs a click for the target, then emits its deeplink as an open event, but only when the
 * deeplink is present and not blank.
 */
package uz.myid.android.sdk

private suspend fun ClickTrackingEmitter(
    viewModel: SmpViewModel,
    target: ClickTarget,
) {
    // A failure while tracking is swallowed, so the deeplink is still emitted.
    runCatching {
        viewModel.analyticsManager.trackEvent(
            target.id(),
            ClickEventType.CLICK,
        )
    }

    target.deeplink()
        ?.takeIf { it.isNotBlank() }
        ?.let { deeplink ->
            viewModel.deeplinkFlow.emit(
                SmpEvent.OpenDeeplink(deeplink),
            )
        }
}
