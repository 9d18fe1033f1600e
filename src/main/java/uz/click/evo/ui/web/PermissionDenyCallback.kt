/*
 * Answers a WebView PermissionRequest from screen callbacks: confirm grants all requested
 * resources, dismiss denies, and showing denies at once and then displays an error.
 */
package uz.click.evo.ui.web

import android.webkit.PermissionRequest
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringRes

class PermissionDenyCallback(
    val request: PermissionRequest,
    val activity: WebPartActivity,
) : ScreenCallbacks2 {

    override fun onConfirm() = request.grant(request.resources)

    override fun onDismiss() = request.deny()

    /**
     * The request is denied before the error is shown.
     */
    override fun onShow() {
        request.deny()
        activity.showError(activity.getString(StringRes.permissionDeniedMessage))
    }
}
