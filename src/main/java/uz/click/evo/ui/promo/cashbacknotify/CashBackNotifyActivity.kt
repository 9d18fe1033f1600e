/*
 * Shows a cashback promo screen and sends the user on to wallet creation, wallet activation or an
 * error dialog, depending on card events from the view model. initContent wires everything once:
 * it sets up an underlined action label, a promo link whose address depends on the app language,
 * and an options list whose taps open each option's deep link. It then observes the view model's
 * LiveData streams, and each emission updates the options, the action label or the description, or
 * starts one of the routes. Tapping the action label only asks the view model for a route through
 * emitCardRoute.
 */
package uz.click.evo.ui.promo.cashbacknotify

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.data.local.dto.promo.CashBackOptionData
import uz.click.evo.data.local.dto.promo.CashbackData
import uz.click.evo.databinding.ActivityCashbackNotifyBinding
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.promo.cashbacknotify.adapter.CashBackNotifyAdapter
import uz.myid.android.sdk.CardsViewModel12
import uz.myid.android.sdk.CashBackNotifyBaseActivity
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class CashBackNotifyActivity :
    CashBackNotifyBaseActivity<ActivityCashbackNotifyBinding>(ActivityCashbackNotifyBinding::inflate) {

    /**
     * Must be assigned before the uiState observer is registered, because updateOptions writes
     * into it and reading an unassigned lateinit throws.
     */
    lateinit var adapter: CashBackNotifyAdapter

    @Inject
    lateinit var localeConfiguration: LocalizationManager
    /**
     * Scoped to this activity through viewModels(), so the observers below share one instance
     * across configuration changes.
     */
    private val cardsViewModel: CardsViewModel12 by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {

        setStatusBarColor(ResourceIds18.statusBarColor)

        // OR-ing in the flag keeps the label's existing paint flags and adds the underline.
        binding.tvAction.paintFlags = binding.tvAction.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        val cashbackSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // English and Uzbek have their own promo pages, and every other language falls
                // back to the Russian page.
                val url = when (localeConfiguration.config) {
                    Language.ENGLISH -> "https://promo.example/en/cashback"
                    Language.UZBEK -> "https://promo.example/uz/cashback"
                    else -> "https://promo.example/ru/cashback"
                }

                // If no app can open the link, startActivity throws, and the catch leaves the
                // screen unchanged.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }

        // The same string is both the text and the span target, so the whole label becomes the
        // clickable link.
        val cashbackTextToReplace = getString(ResourceIds7.stringResCashbackLink)
        CodeRenderer.applyClickableSpans(
            input = cashbackTextToReplace,
            spans = listOf(
                CodeRenderer.LinkSpan(
                    getString(ResourceIds7.stringResCashbackLink),
                    cashbackSpan
                )
            ),
            textView = binding.tvCashbackLink
        )

        // Each option opens its own path through DeepLinkNavigator, with this activity as the
        // context.
        adapter = CashBackNotifyAdapter(object : CashBackNotifyAdapter.Listener {
            override fun onClick(option: CashBackOptionData) {
                DeepLinkNavigator.openLink(
                    this@CashBackNotifyActivity,
                    option.path
                )
            }
        })

        binding.rvOptions.apply {
            layoutManager = LinearLayoutManager(this@CashBackNotifyActivity)
            adapter = this@CashBackNotifyActivity.adapter
            isNestedScrollingEnabled = false
        }

        // A null or empty emission hides the options block instead of showing an empty list.
        cardsViewModel.uiState.observe(this) { cashback ->
            updateOptions(cashback)
        }

        CodeRenderer.boldSubstrings(
            getString(ResourceIds7.stringResConditions),
            getString(ResourceIds7.stringResConditionsBold),
            binding.tvConditions
        )


        // The emitted value is ignored here; any emission starts wallet creation.
        cardsViewModel.noCardEvent.observe(this) {
            openCreateWallet(it)
        }

        cardsViewModel.cardInfo.observe(this) { info ->
            updateLinkText(info)
        }

        // True shows the description block and false hides it.
        cardsViewModel.canAddCard.observe(this) {
            toggleDescriptionVisibility(it)
        }

        cardsViewModel.activeCardEvent.observe(this) {
            showErrorMessage(it)
        }

        cardsViewModel.inactiveCardEvent.observe(this) {
            openActivateWallet(it)
        }

        binding.tvAction.setOnClickListener {
          onSubmitClick()
        }

        binding.btnBack.setOnClickListener {
            onBackClick()
        }
    }

    /**
     * On null or empty data the adapter keeps its previous items and only the container is hidden.
     */
    private fun updateOptions(cashback: CashbackData?) {
        if (cashback == null || cashback.options.isEmpty()) {
            binding.optionsContainer.hide()
            return
        }
        adapter.items = cashback.options
        binding.optionsContainer.show()
    }

    private fun toggleDescriptionVisibility(visible: Boolean) {
        if (visible) {
            binding.descriptionContainer.show()
        } else {
            binding.descriptionContainer.hide()
        }
    }

    private fun onBackClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Every emission shows the same localized error dialog, whatever the Boolean value.
     */
    private fun showErrorMessage(visible: Boolean) {
        showErrorDialog(getString(ResourceIds7.stringResErrorMessage))
    }

    private fun onSubmitClick() {
        cardsViewModel.emitCardRoute()
    }

    private fun updateLinkText(cardPresent: Boolean) {
        binding.tvAction.text = if (cardPresent) {
            getString(ResourceIds7.stringResActionWithCard)
        } else {
            getString(ResourceIds7.stringResActionNoCard)
        }
    }

    /**
     * Starts activation only when the view model holds an account id; with a null id the event
     * does nothing.
     */
    private fun openActivateWallet(visible: Boolean) {
        val accountId = cardsViewModel.accountId
        accountId?.let {
            val intent = ActivateWalletActivity.createIntent(this, it, true)
            startActivity(intent)
        }
    }

    private fun openCreateWallet(visible: Boolean) {
        startActivity(CreateWalletActivity.createIntent(this, false))
    }

}
