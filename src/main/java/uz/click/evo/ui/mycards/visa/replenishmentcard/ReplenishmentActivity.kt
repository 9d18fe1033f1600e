/*
 * Shows a screen about topping up a card. On creation it sets the status bar colour and wires the
 * back and close buttons. It also passes two text blocks, each with its link phrases and tap
 * handlers, to CodeRenderer, so that tapping a phrase opens an external web address in whatever
 * app handles it. All views are reached through the binding, and no other state is kept.
 */
package uz.click.evo.ui.mycards.visa.replenishmentcard

import uz.myid.android.sdk.BaseActivity2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import uz.click.evo.databinding.ActivityReplenishCardBinding
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.CodeRenderer

class ReplenishmentActivity :
    Hilt_ReplenishmentActivity<ActivityReplenishCardBinding>(ActivityReplenishCardBinding::inflate) {
    /**
     * Returns true to opt this screen into the base class's checks.
     */
    override fun shouldEnableRaspChecks(): Boolean = true

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.status_bar)
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        val spannedText = getString(R.string.replenish_branches_info)
        // Each span wraps startActivity in runCatching, so if no app can handle the view intent,
        // the exception is dropped and the tap does nothing.
        val gisModule = object : ClickableSpan() {
            override fun onClick(widget: View) {
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://2gis.uz/tashkent/branches/70000001036340084")
                    startActivity(intent)
                }
            }
        }

        // The link phrase comes from its own string resource, separate from the full text, and is
        // paired with its span for the branches text view.
        CodeRenderer.applyClickableSpans(
            spannedText,
            listOf(
                CodeRenderer.LinkSpan(
                    getString(R.string.replenish_branches_link),
                    gisModule
                )
            ),
            binding.branchesText
        )

        val onlineReplenishment = object : ClickableSpan() {
            override fun onClick(widget: View) {
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/wallet_channel")))
                }
            }
        }

        val myCardReplenishment = object : ClickableSpan() {
            override fun onClick(widget: View) {
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://my.wallet.example")))
                }
            }
        }

        val spannedOnlineText = getString(R.string.replenish_online_info)

        // This block carries two links, and each LinkSpan pairs its own phrase with its own span.
        CodeRenderer.applyClickableSpans(
            spannedOnlineText,
            listOf(
                CodeRenderer.LinkSpan(
                    getString(R.string.replenish_telegram_link),
                    onlineReplenishment
                ),
                CodeRenderer.LinkSpan(
                    getString(R.string.replenish_cabinet_link),
                    myCardReplenishment
                )
            ),
            binding.onlineText
        )
    }

    /**
     * Back and close behave the same way; going through the dispatcher lets any registered back
     * callbacks intercept the press.
     */
    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
