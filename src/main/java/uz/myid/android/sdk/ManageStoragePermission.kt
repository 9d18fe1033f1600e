/*
 * Permission step for all-files storage access. It finishes at once when the holder doesn't want
 * it, below Android 11, or when access is already granted. Otherwise it asks the holder's
 * observer.
 */
package uz.myid.android.sdk

import android.Manifest
import android.os.Build
import android.os.Environment

internal class ManageStoragePermission(holder: PermissionHolder) : BasePermissionRequest(holder) {

    override fun request() {
        // MANAGE_EXTERNAL_STORAGE exists only from API 30 (R). With no observer, the step
        // finishes.
        if (!holder.shouldRequestManageStorage() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) finish()
        else {
            // nothing to request when the app already manages external storage
            if (Environment.isExternalStorageManager()) finish()
            else
                holder.observer?.onItemsChanged(
                    key = key,
                    values = listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE),
                ) ?: finish()
        }
    }

    /**
     * On denial, passes itself to the holder to request access right away.
     */
    override fun onPermissionsDenied(permissions: List<String>) {
        holder.requestManageStorageNow(this)
    }

    companion object
}
