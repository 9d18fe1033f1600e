package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks the system for the fine and coarse location permissions; the caller checks the granted
 * state itself afterwards (the result carries nothing).
 */
class LocationPermissionContract : ActivityResultContract<Unit, Unit>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Unit): Intent =
        permissions.createIntent(
            context,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        )

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
