/*
 * Handles the background-location step of a permission flow. Below Android Q it marks the
 * permission granted without asking. If it is already granted, if neither foreground location
 * permission is held, or if requests are not allowed, it just finishes. Otherwise it asks the
 * holder's observer to request it, and any result goes back to the holder through onResult.
 */
package uz.myid.android.sdk

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build

internal class BackgroundLocationPermissionRequest(
    permissionHolder: PermissionHolder
) : BasePermissionRequest(permissionHolder) {
    override fun request() {
        if (permissionHolder.isRequestAllowed) {
            // ACCESS_BACKGROUND_LOCATION exists only from Android 10, so on older versions it is
            // moved from pending to granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissionHolder.pendingPermissions.remove(ACCESS_BACKGROUND_LOCATION)
                permissionHolder.grantedPermissions.add(ACCESS_BACKGROUND_LOCATION)
                finish()
                return
            }

            if (isGranted(permissionHolder.context, ACCESS_BACKGROUND_LOCATION)) {
                finish()
                return
            }

            val isFineGranted = isGranted(permissionHolder.context, ACCESS_FINE_LOCATION)
            val isCoarseGranted = isGranted(permissionHolder.context, ACCESS_COARSE_LOCATION)
            // Background location can only be requested once fine or coarse location is held, so
            // without either the step finishes.
            if (isFineGranted || isCoarseGranted) {
                val observer = permissionHolder.observer
                if (observer != null) {
                    observer.onItemsChanged(
                        requestScope,
                        listOf(ACCESS_BACKGROUND_LOCATION)
                    )
                } else {
                    // Without an observer the system prompt cannot be shown, so an empty result is
                    // reported to hand control back to the holder.
                    onPermissionsResult(emptyList())
                }
                return
            }
        }
        finish()
    }

    override fun onPermissionsResult(permissions: List<String>) {
        permissionHolder.onResult(this)
    }

    companion object
}
