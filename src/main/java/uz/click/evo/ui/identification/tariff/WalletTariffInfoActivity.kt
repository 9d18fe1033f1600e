/*
 * Shows a screen that compares basic and pro wallet tariffs and the user's identification status.
 * `initContent` wires up the back and identification buttons and watches two LiveData streams from
 * the view model. Rate lists go to `bindWalletRates`, and identification flags go to
 * `updateStatusViews`. A span in the offer text opens an offer page in the current app language.
 * Other screens start this one through `Launcher.createIntent`.
 */
package uz.click.evo.ui.identification.tariff

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.myid.android.sdk.ActivityWalletTariffInfoBinding
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.StringIds
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class WalletTariffInfoActivity : Hilt_WalletTariffInfoActivity<ActivityWalletTariffInfoBinding>({ ActivityWalletTariffInfoBinding.inflate(it) }) {

    // Hilt injects this, and it is only read when the offer link is tapped.
    @Inject
    lateinit var localeConfiguration: LocalizationManager

    override val viewModel: WalletTariffInfoViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {

        setStatusBarColor(ColorIds.screen_background)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The observer is tied to this activity's lifecycle, so each new rate list rebinds every
        // tariff field.
        provideViewModel().walletRates().observe(this) { rates ->
            bindWalletRates(rates)
        }

        // Each emitted flag toggles the status containers and the status icon.
        provideViewModel().identified().observe(this) { isIdentified ->
            updateStatusViews(isIdentified)
        }

        binding.btnIdentification.setOnClickListener {
            startActivity(Intent(this, IdentificationStatusActivity::class.java))
        }

        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Open the link
                val languageKey = localeConfiguration.config.key
                val url = "https://payments.example/$languageKey/offerwallet"
                // Any `Throwable` from the launch is caught and ignored, so the tap then does
                // nothing.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Throwable) {
                }

            }
        }

        val title =
            getString(StringIds.wallet_level_info)
        // This is only the visible link text, while the tap opens the language-specific URL built
        // above.
        val link = "www.payments.example"

        CodeRenderer.applyClickableSpans(
            title,
            listOf(CodeRenderer.LinkSpan(link, linkSpan)),
            binding.tvOfferInfo
        )

    }

    private fun bindWalletRates(rates: List<WalletRate>) {
        // Only a list of exactly two rates is shown, with the first as basic and the second as
        // pro, and any other size leaves the views unchanged.
        if (rates.isEmpty() || rates.size != 2) {
            return
        }

        // The pattern keeps at most one decimal digit, rounding half-even, and drops a trailing
        // zero, so 1.25 shows as "1.2%" and 2.0 shows as "2%".
        val df = DecimalFormat("#.#")
        val basicRate = rates[0]
        val proRate = rates[1]

        // Basic limits
        binding.tvBasicRefillCommission.text =
            "${df.format(basicRate.refillComission.toDouble())}%"
        binding.tvBasicWalletToWalletCommission.text =
            "${df.format(basicRate.walletToWalletCommission.toDouble())}%"
        binding.tvBasicWalletToCardCommission.text =
            "${df.format(basicRate.walletToCardCommission.toDouble())}%"

        // The limit texts are shown exactly as they come, without formatting.
        binding.tvBasicMonthLimit.text = basicRate.monthLimitText
        binding.tvBasicUsageLimit.text = basicRate.usageLimitText

        // Pro limits
        binding.tvProRefillCommission.text =
            "${df.format(proRate.refillComission.toDouble())}%"
        binding.tvProWalletToWalletCommission.text =
            "${df.format(proRate.walletToWalletCommission.toDouble())}%"
        binding.tvProWalletToCardCommission.text =
            "${df.format(proRate.walletToCardCommission.toDouble())}%"

        binding.tvProMonthLimit.text = proRate.monthLimitText
        binding.tvProUsageLimit.text = proRate.usageLimitText
    }

    private fun updateStatusViews(isIdentified: Boolean) {
        // This branch leaves `statusLabel` and `btnIdentification` alone, so after a
        // false-then-true sequence they keep the state that the false branch set.
        if (isIdentified) {
            binding.identifiedContainer.show()
            binding.notIdentifiedContainer.gone()
            binding.ivStatus.setImageResource(DrawableIds.ic_status_identified)
        } else {
            binding.notIdentifiedContainer.show()
            binding.identifiedContainer.gone()
            binding.statusLabel.gone()
            binding.btnIdentification.show()
            binding.ivStatus.setImageResource(DrawableIds.ic_status_not_identified)
        }
    }

    fun provideViewModel() = viewModel

    companion object Launcher {
        /**
         * The intent is explicit and carries no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, WalletTariffInfoActivity::class.java)
    }
}
