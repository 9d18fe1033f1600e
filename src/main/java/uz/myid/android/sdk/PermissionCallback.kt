package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** Told when every permission of a runtime request was granted. */
interface PermissionCallback {
    fun onGranted()
}

/** Requests the permissions through PermissionHelper; a denial calls nothing. */
fun FragmentActivity.requestRuntimePermissions(permissions: Array<String>, callback: PermissionCallback) {
    PermissionHelper.request(PermissionX.init(this), permissions, ScreenCallbacks2 { callback.onGranted() })
}
