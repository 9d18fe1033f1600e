/*
 * Shows a settings screen with a switch that reflects whether the app may draw over other apps,
 * plus a button that sends the user to grant that permission. On start, initContent sets the
 * switch from Settings.canDrawOverlays, hides it on MIUI, and wires the back and permission
 * buttons. The permission button picks a route: MIUI's own security-center editor, or the standard
 * overlay settings screen launched through overlayPermissionLauncher, whose result refreshes the
 * switch. MIUI detection runs the getprop shell command through getSystemProperty.
 */
package uz.click.evo.ui.humopay

import uz.myid.android.sdk.BaseActivity2

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import uz.myid.android.sdk.ColorRes
import uz.click.evo.databinding.ActivityHumopaySettingsBinding
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import com.app.basemodule.extensions.hide

class HumoPaySettingsActivity :
    Hilt_HumoPaySettingsActivity<ActivityHumopaySettingsBinding>(ActivityHumopaySettingsBinding::inflate) {

    companion object {
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onOverlayResult)

    private fun onPermissionClicked(v: View) {
        // Settings.canDrawOverlays and ACTION_MANAGE_OVERLAY_PERMISSION exist only from API 23, so
        // on older devices the button does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isMiui()) {
                // MIUI keeps the overlay permission in its own security center
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", packageName)
                // The editor is opened with plain startActivity, so onOverlayResult does not run
                // and the switch is not refreshed on return from this path.
                startActivity(intent)
            } else {
                val overlayIntent =
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                overlayPermissionLauncher.launch(overlayIntent)
            }
        }
    }

    private fun onOverlayResult(result: ActivityResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The switch is set from a fresh permission query; the returned ActivityResult is not
            // read.
            binding.swHumoPay.isChecked = Settings.canDrawOverlays(this)
        }
    }

    /**
     * Runs "getprop <name>" in a child process and returns only the first line of its output. An
     * IOException from exec or reading gives null, and the finally block closes the reader again.
     */
    fun getSystemProperty(propName: String): String? {
        val line: String
        var input: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return line
    }


    fun isMiui(): Boolean {
        val line = getSystemProperty("ro.miui.ui.version.name")
        // A null from a failed read counts as empty, so the device is treated as not MIUI.
        return !TextUtils.isEmpty(line)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.swHumoPay.isChecked = Settings.canDrawOverlays(this)
        }
        // This matches onPermissionClicked, whose MIUI route has no result callback to keep the
        // switch current.
        if (isMiui()) {
            binding.swHumoPay.hide()
        }

        binding.btnBack.setOnClickListener {
            onBackClicked(it)
        }

        binding.btnPermission.setOnClickListener {
            onPermissionClicked(it)
        }

    }
}
