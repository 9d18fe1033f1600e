/*
 * Opens the footer URL of the currently loaded response when the link is clicked, and does nothing
 * when no response has loaded.
 */
package uz.click.evo.ui.premium.turnoff

import android.text.style.ClickableSpan
import android.view.View

class UrlClickSpan(
    private val activity: PremiumTurnOffActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = activity.getPushMessageSource().premiumOffLiveData.value?.footer?.url ?: return
        activity.openUrl(url)
    }
}
