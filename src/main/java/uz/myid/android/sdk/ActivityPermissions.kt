package uz.myid.android.sdk

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Whether every one of [permissions] is granted. */
fun ComponentActivity.hasActivityPermissions(vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Asks for [permissions]; [callbacks] hears onConfirm when all are granted, else onShow (to explain
 * why they are needed), then onDismiss either way.
 */
fun ComponentActivity.requestActivityPermissions(permissions: Array<String>, callbacks: ScreenCallbacks2) {
    var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
    launcher = activityResultRegistry.register("permissions:" + permissions.joinToString(), ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.isNotEmpty() && result.values.all { it }) callbacks.onConfirm() else callbacks.onShow()
        callbacks.onDismiss()
        launcher?.unregister()
    }
    launcher.launch(permissions)
}
