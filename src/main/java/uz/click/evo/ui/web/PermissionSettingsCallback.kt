/*
 * Confirm and dismiss work as in PermissionDenyCallback, but showing denies the request and opens
 * an error with a settings button.
 */
package uz.click.evo.ui.web

import android.webkit.PermissionRequest
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringRes

class PermissionSettingsCallback(
    val request: PermissionRequest,
    val activity: WebPartActivity,
) : ScreenCallbacks2 {

    override fun onConfirm() = request.grant(request.resources)

    override fun onDismiss() = request.deny()

    override fun onShow() {
        // Denying first settles the WebView request before the settings prompt appears, so it does
        // not wait on the user's choice.
        request.deny()
        activity.showErrorWithSettings(
            activity.getString(StringRes.permissionSettingsMessage),
            activity.getString(StringRes.settingsButtonText),
        )
    }
}
