package uz.click.evo.ui.mycards.addcard.pickcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.identification.info.IdentificationVerifyActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.click.evo.databinding.ActivityPickCardTypeBinding
import uz.myid.android.sdk.CardActionType
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.PickCardTypeAdapter
import uz.myid.android.sdk.PickCardTypeBaseActivity
import uz.myid.android.sdk.StringIds

class PickCardTypeActivity : PickCardTypeBaseActivity<ActivityPickCardTypeBinding>(ActivityPickCardTypeBinding::inflate) {

    private val pickViewModel: PickCardViewModel by viewModels()

    private lateinit var pickCardTypeAdapter: PickCardTypeAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.status_bar_background)
        pickCardTypeAdapter = PickCardTypeAdapter { action ->
            pickViewModel.dispatchAction(action)
        }
        binding.itemsList.adapter = pickCardTypeAdapter
        // With no item animator, each submitted list redraws without change animations.
        binding.itemsList.itemAnimator = null

        // Collection pauses while the activity is below STARTED and resumes when it returns.
        pickViewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                pickCardTypeAdapter.submitList(it.items)
            }
            .launchIn(lifecycleScope)

        pickViewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    PickCardAction.NavigateToAddUzsCard.INSTANCE -> {
                        sendEvent(CardsAnalyticsEvent.CardsChooseCardClick(CardActionType.ACTION_UZCARD_HUMO))
                        openAddCard(StringIds.add_uzs_card)
                    }

                    PickCardAction.NavigateToAddVisaCapitalCard.INSTANCE -> {
                        sendEvent(CardsAnalyticsEvent.CardsChooseCardClick(CardActionType.ACTION_VISA_MASTER))
                        openAddCard(StringIds.add_visa_capital_card, isCapitalVisa = true)
                    }

                    PickCardAction.NavigateToAddAttoCard.INSTANCE -> {
                        sendEvent(CardsAnalyticsEvent.CardsChooseCardClick(CardActionType.ACTION_ATTO))
                        openAddCard(StringIds.add_atto_card, isAtto = true, isExpireValidCheck = false, isAvailableMainCard = false)
                    }

                    PickCardAction.NavigateToFastAddCard.INSTANCE -> {
                        sendEvent(CardsAnalyticsEvent.CardsFastAddCardClick)
                    }

                    is PickCardAction.OwnerHumoCardAdded -> openCardAdded(event.accountId)
                    PickCardAction.OwnerHumoCardsShown.INSTANCE -> sendEvent(CardsAnalyticsEvent.CardsFastAddCardView)

                    PickCardAction.NavigateToCreateWallet.INSTANCE -> {
                        sendEvent(CardsAnalyticsEvent.CardsChooseCardClick(CardActionType.ACTION_WALLET))
                        openCreateWallet()
                    }

                    // Ordering a card and the identification screens leave the picker open, so
                    // Back returns here.
                    PickCardAction.NavigateToOrderCard.INSTANCE -> openOrderCard()
                    PickCardAction.NavigateToIdentificationVerify.INSTANCE -> {
                        startActivity(
                            IdentificationVerifyActivity.createIntent(
                                this,
                                pickViewModel.returnUrl
                            )
                        )
                    }
                    PickCardAction.NavigateToIdentificationStatus.INSTANCE -> {
                        startActivity(
                            IdentificationStatusActivity.createIntent(
                                this,
                                pickViewModel.returnUrl
                            )
                        )
                    }

                    PickCardAction.ReOpenApp.INSTANCE -> {
                        WidgetUpdateWorker.updateWidgets(this)
                        // CLEAR_TASK with NEW_TASK drops every activity in the task and starts the
                        // main router as its only root. Widgets are refreshed first so they match
                        // the reopened app.
                        startActivity(
                            MainRouterActivity.createAfterLogOutIntent(this)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)

        binding.iconImage.setOnClickListener {
            // Routes through the dispatcher so registered back callbacks still run, rather than
            // finishing directly.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Starts the add-card form for one card kind and removes the picker from the back stack. Atto
     * cards skip the expiry check and cannot become the main card; the other kinds keep both
     * defaults.
     */
    private fun openAddCard(
        titleRes: Int,
        isCapitalVisa: Boolean = false,
        isAtto: Boolean = false,
        isExpireValidCheck: Boolean = true,
        isAvailableMainCard: Boolean = true,
    ) {
        val intent = AddCardActivity.createIntent(
            context = this,
            title = getString(titleRes),
            isCapitalVisaOwner = isCapitalVisa,
            isAtto = isAtto,
            isExpireValidCheck = isExpireValidCheck,
            isAvailableMainCard = isAvailableMainCard,
            returnUrl = pickViewModel.returnUrl,
            forResult = pickViewModel.forResult
        )
        if (pickViewModel.forResult) {
            // The next screen inherits this activity's result target, so its result reaches the
            // original caller even though this picker finishes right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        // Finishing here means Back from the form skips the picker.
        finish()
    }

    /**
     * Same forward-and-finish pattern as the add-card form, so a result from the confirmation
     * screen reaches the original caller.
     */
    private fun openCardAdded(accountId: Long) {
        val intent = CardAddedActivity.createIntent(
            activity = this,
            accountId = accountId,
            forResult = pickViewModel.forResult
        )
        if (pickViewModel.forResult) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        finish()
    }

    private fun openCreateWallet() {
        val intent = CreateWalletActivity.createDeepLinkIntent(this, pickViewModel.returnUrl, pickViewModel.forResult)
        if (pickViewModel.forResult) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        finish()
    }

    private fun openOrderCard() {
        startActivity(Intent(this, PickApplicationCardActivity::class.java))
    }

    companion object {
        /**
         * The return URL may be null; FOR_RESULT decides whether later screens forward their
         * result to this activity's caller.
         */
        fun createIntent(activity: Activity, returnUrl: String?, forResult: Boolean): Intent {
            return Intent(activity, PickCardTypeActivity::class.java).apply {
                putExtra("RETURN_URL", returnUrl)
                putExtra("FOR_RESULT", forResult)
            }
        }
    }
}
