package uz.myid.android.sdk

/**
 * Routes permission screen events to the fragment; withSettings decides what confirmation
 * triggers.
 */
class PermissionCallback(
    private val withSettings: Boolean,
    private val fragment: LocationAwareFragment<*>
) : ScreenCallbacks2 {
    override fun onShow() = fragment.showPermissionRationale()
    override fun onConfirm() {
        if (withSettings) fragment.prepareLocationSettings() else fragment.fetchLastLocation()
    }

    override fun onHide() = fragment.disableDialog()
    override fun onDismiss() = fragment.onPermissionDialogHidden()
}
