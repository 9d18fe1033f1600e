/*
 * Runs the step that asks for the background body sensors permission, then hands control back
 * through finish(). request() goes through the cases in order: skip when the holder does not want
 * this permission, and record it as skipped below Android 13. It also finishes at once when
 * background access is already granted, and goes ahead only when plain BODY_SENSORS is held.
 * retryRequest() is the entry the holder calls to make the system request now, either directly or
 * after an explanation.
 */
package uz.myid.android.sdk

import android.Manifest
import android.os.Build

internal class BodySensorsPermissionRequest(holder: PermissionHolder) : BasePermissionRequest(holder) {

    override fun retryRequest(permissions: List<String>) {
        holder.requestBodySensorsBackgroundNow(this)
    }

    override fun request() {
        if (!holder.shouldRequestBodySensorsBackground()) {
            finish()
            return
        }

        // The background body sensors permission only exists from Android 13 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Moving the permission from pending to skipped keeps it from being waited on while
            // still reporting it to the holder.
            holder.pendingPermissions.remove(Manifest.permission.BODY_SENSORS_BACKGROUND)
            holder.skippedPermissions.add(Manifest.permission.BODY_SENSORS_BACKGROUND)
            finish()
            return
        } else if (PermissionRequestFactory.isGranted(holder.context(), Manifest.permission.BODY_SENSORS_BACKGROUND)) {
            finish()
            return
        } else if (PermissionRequestFactory.isGranted(holder.context(), Manifest.permission.BODY_SENSORS)) {
            // With no explain callback the request is made at once; otherwise the callback gets an
            // explain scope for just the background permission and decides whether to continue.
            if (holder.explainCallback == null) {
                retryRequest(listOf())
            } else {
                holder.explainCallback!!.onExplain(explainScope(), listOf(Manifest.permission.BODY_SENSORS_BACKGROUND))
            }
        } else {
            // Without the foreground permission the step ends without asking for background
            // access.
            finish()
        }
    }

    companion object
}
