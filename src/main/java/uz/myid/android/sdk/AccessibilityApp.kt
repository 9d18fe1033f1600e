package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.provider.Settings

/** What an enabled accessibility service of another app can do to this screen. */
enum class AccessibilityWarningType { CONTROLS_DEVICE, SHARES_SCREEN }

/** An app with an enabled accessibility service, as the accessibility warning lists it. */
data class AccessibilityApp(
    val packageName: String,
    val title: String,
    val icon: Drawable?,
    val type: AccessibilityWarningType,
)

/** Opens the system accessibility settings; a device without that screen is ignored. */
fun openAccessibilitySettings(context: Context) {
    runCatching {
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
