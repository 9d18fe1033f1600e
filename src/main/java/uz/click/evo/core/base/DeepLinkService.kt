/*
 * Maps an incoming link to a screen: five exact URLs open matching in-app activities, and any
 * other non-empty URL is handed to an external viewer. The return value reports whether an in-app
 * screen was opened. The clearStack option rebuilds the task with the navigator screen underneath
 * the target.
 */
package uz.click.evo.core.base

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.core.app.TaskStackBuilder

import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.settings.SettingsCategoryActivity
import uz.click.evo.ui.settings.notification.NotificationSettingsFragment
import uz.click.evo.ui.transfer.history.TransferHistoryActivity

object DeepLinkService {


    /**
     * Returns true only when one of the known URLs matched and its intent was non-null; a null url
     * returns false at once.
     */
    fun openLink(activity: Activity, url: String?, clearStack: Boolean = false): Boolean {
        url ?: return false
        val navigatorIntent = Intent(activity, NavigatorActivity::class.java)
        // The new-task and clear-task flags make this intent replace the whole current task when
        // it is started.
        navigatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Matching is by exact string, so a URL with a trailing slash or a query parameter falls
        // to the else branch.
        val intent = when (url) {
            "https://my.click.uz/app/cards/add" -> {
                AddCardActivity.createIntent(activity)
            }
            "https://my.click.uz/app/indors" -> {
                Intent(activity, IndoorActivity::class.java)
            }
            "https://my.click.uz/app/cards/order" -> {
                Intent(activity, PickApplicationCardActivity::class.java)
            }
            "https://my.click.uz/app/transfers" -> {
                Intent(activity, TransferHistoryActivity::class.java)
            }
            "https://my.click.uz/app/notifications" -> {

                SettingsCategoryActivity
                    .getInstance(
                        activity,
                        NotificationSettingsFragment::class.java.name
                    )
            }

            else -> {
                // Links not handled inside the app are passed to an external viewer
                try {
                    // An empty url opens nothing. Starting the viewer can throw when nothing
                    // handles the URI, and that failure is printed and ignored.
                    if (url.isNotEmpty()) {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        activity.startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning here skips the navigator logic below, so external links never report
                // success.
                return false
            }
        }

        if (intent != null) {
            if (clearStack) {
                // The navigator is placed beneath the target and its parent stack, so pressing
                // back from the target lands on the navigator.
                TaskStackBuilder.create(activity).addNextIntent(navigatorIntent)
                    .addNextIntentWithParentStack(intent).startActivities()

            } else {
                activity.startActivity(intent)
            }
            return true
        } else {
            // If the matched factory yields null, only the navigator is opened in a fresh task and
            // false is returned.
            activity.startActivity(navigatorIntent)
        }
        return false
    }
}
