/*
 * Requests several Android permissions at once as an activity-result contract. createIntent builds
 * the request intent, and getSynchronousResult skips the request when nothing is asked for or
 * every permission is already held. parseResult turns the returned intent into a map from
 * permission name to a granted flag.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class PermissionRequestContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request needs no dialog, so it resolves at once with an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        for (s in input) {
            if (PermissionChecker.checkSelfPermission(
                    context,
                    s
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Null means at least one permission is missing, so the caller has to launch the
                // intent.
                return null
            }
        }

        // Every permission is held, so each maps to true; for example [CAMERA] gives
        // {CAMERA=true}.
        return SynchronousResult(input.associate { it to true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed result yields an empty map rather than all-false entries.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        return if (grantResults != null) {
            if (permissions == null) {
                return emptyMap()
            }
            // Pairs names with results by position; zip stops at the shorter array, so extra
            // entries on either side are dropped.
            permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED })
                .toMap()
        } else emptyMap()
    }

    companion object {
        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}
