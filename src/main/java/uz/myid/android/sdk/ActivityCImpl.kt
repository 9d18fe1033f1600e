package uz.myid.android.sdk

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Activity helpers of AuthScreen. */
object ActivityCImpl {
    /** A launcher for the SDK's next screen whose result goes to callback. */
    fun registerLauncher(
        activity: ComponentActivity,
        callback: ActivityResultCallback<ActivityResult>
    ): ActivityResultLauncher<android.content.Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)

    fun prepareWindow(activity: ComponentActivity) = activity.setupWindow()
}
