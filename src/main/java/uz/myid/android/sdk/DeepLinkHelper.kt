/*
 * Turns URIs into intents and starts them. A URI is handled inside the app when its authority and
 * path match one of two known routes; otherwise it falls back to either the app's router activity
 * or an external VIEW intent. The open methods differ only in whether the task is cleared and the
 * caller finished, and openSupportLink skips the demo requirement.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import uz.click.evo.ui.mainrouter.MainRouterActivity

internal object DeepLinkHelper {
    /**
     * Returns the VIEW intent only when no default-category activity from the caller's own package
     * resolves it. If the package query throws, the check counts as false and the intent is still
     * returned.
     */
    fun buildExternalIntent(activity: Activity, uri: Uri): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, uri)

        val isResolvedToAnotherPackage = runCatching {
            queryActivities(activity.packageManager, intent)
                .any { it.activityInfo.packageName == activity.packageName }
        }.getOrDefault(false)

        return if (isResolvedToAnotherPackage.not()) {
            intent
        } else null
    }

    /**
     * Only authority and path are compared, so scheme and extra query parameters do not matter.
     * With requireDemo true, "wallet.example/app/webView?demo=true" maps to the web part, but the
     * same URL without demo, or with demo=false, gives null.
     */
    fun buildInternalIntent(
        activity: Activity,
        uri: Uri,
        requireDemo: Boolean = true,
    ): Intent? {
        return when {
            uri.authority == "wallet.example" && uri.path == "/app/phone-input" -> {
                ComposeNavigator.createPhoneInputIntent(activity)
            }

            uri.authority == "wallet.example" &&
                uri.path == "/app/webView" &&
                (!requireDemo || uri.getBooleanQueryParameter("demo", false)) -> {
                ComposeNavigator.createWelcomeWebPartIntent(activity, uri.toString(), true)
            }

            else -> null
        }
    }

    /**
     * Both checks use the default requireDemo, so a webView link without demo=true reports false
     * here.
     */
    fun canOpenInternal(activity: Activity, uri: Uri): Boolean {
        return buildInternalIntent(activity, uri) != null
    }

    fun canOpen(activity: Activity, url: String): Boolean {
        return buildInternalIntent(activity, url.toUri()) != null
    }

    fun open(activity: Activity, uri: Uri) = launch(
        activity = activity,
        uri = uri,
        clearTask = true,
        finishCaller = true,
    )

    fun openUrl(activity: Activity, url: String, clearTask: Boolean = false) = launch(
        activity = activity,
        uri = url.toUri(),
        clearTask = clearTask,
        finishCaller = false,
    )

    /**
     * The internal route is tried without the demo check, then the external intent. If neither
     * applies, nothing happens, and a failure to start is only logged.
     */
    fun openSupportLink(activity: Activity, url: String) {
        val uri = url.toUri()
        val intent = buildInternalIntent(
            activity = activity,
            uri = uri,
            requireDemo = false,
        ) ?: buildExternalIntent(activity, uri) ?: return

        runCatching { activity.startActivity(intent) }
            .onFailure { Logger.logError(it, "Support deeplink could not be opened") }
    }

    private fun launch(
        activity: Activity,
        uri: Uri,
        clearTask: Boolean,
        finishCaller: Boolean,
    ) {
        // Any URI with no internal route opens the router activity, so launch always starts some
        // screen.
        val intent = buildInternalIntent(activity, uri)
            ?: Intent(activity, MainRouterActivity::class.java)

        if (clearTask) {
            // The flags replace the intent's flags, so the target starts a fresh task and earlier
            // activities in the task are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        activity.startActivity(intent)

        if (finishCaller) {
            activity.finish()
        }
    }

    private fun queryActivities(manager: PackageManager, intent: Intent): List<ResolveInfo> {
        // API 33 and later take the ResolveInfoFlags overload; older versions use the deprecated
        // int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
    }
}
