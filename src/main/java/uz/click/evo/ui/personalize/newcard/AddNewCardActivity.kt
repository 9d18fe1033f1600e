/*
 * Lets the user choose what kind of card to add and sends them to the matching screen. A list
 * adapter reports taps as actions; handleCardAction either starts a form screen, rebuilds the task
 * toward card ordering, or passes a listed card to the view model. The activity collects the view
 * model's state flow to fill the list and its events flow to react to an added card or to shown
 * cards. Analytics events go out on first display, on later returns to the foreground, on each
 * choice and on skip.
 */
package uz.click.evo.ui.personalize.newcard

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.databinding.ActivityPickNewCardTypeBinding
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardAction
import uz.myid.android.sdk.AnalyticsEvent7
import uz.myid.android.sdk.AddAttoCard
import uz.myid.android.sdk.AddUzsCard
import uz.myid.android.sdk.AddVisaCapitalCard
import uz.myid.android.sdk.BaseMvvmActivity
import uz.myid.android.sdk.PickCardUiState
import uz.myid.android.sdk.CardPickerViewModel
import uz.myid.android.sdk.ViewAction
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ListItem5
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.OrderCard
import uz.myid.android.sdk.PickCardTypeAdapter
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.SdkEvent

class AddNewCardActivity : BaseMvvmActivity<ActivityPickNewCardTypeBinding>(
    ActivityPickNewCardTypeBinding::inflate,
) {
    private val cardPickerViewModel: CardPickerViewModel by viewModels()

    private lateinit var pickCardTypeAdapter: PickCardTypeAdapter

    /**
     * Starts true and flips to false on the first onStart, so later onStart calls re-send the view
     * event and the first one does not.
     */
    private var isFirstStart = true

    public override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.statusBarColor)
        sendEvent(SdkEvent.AddCardView)
        binding.btnSkip.setOnClickListener { onBackClick(it) }
        // Every tap in the list arrives here as a ViewAction; the lambda returns Unit explicitly.
        pickCardTypeAdapter = (PickCardTypeAdapter({ action: ViewAction ->
            handleCardAction(action)
            Unit
        }))
        binding.rvCardTypes.apply {
            adapter = pickCardTypeAdapter
            // Item animations are turned off, so replacing the list through submitList does not
            // animate changes.
            itemAnimator = null
        }
        // Collection runs only while the activity is at least STARTED and resumes when it returns,
        // so the list is refilled from the current state.
        cardPickerViewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state: PickCardUiState ->
                pickCardTypeAdapter.submitList(state.items)
            }
            .launchIn(lifecycleScope)

        // Only two event kinds are handled; any other PickCardAction is ignored.
        cardPickerViewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event: PickCardAction ->
                when (event) {
                    is PickCardAction.OwnerHumoCardAdded ->
                        openCardAddedScreen(event.accountId)

                    // Matched by equality against the single instance rather than by type.
                    PickCardAction.OwnerHumoCardsShown.INSTANCE ->
                        sendEvent(CardsAnalyticsEvent.CardsFastAddCardView)

                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground; the first display is dispatched in initContent.
        if (isFirstStart) {
            isFirstStart = false
        } else {
            sendEvent(SdkEvent.AddCardView)
        }
    }

    /**
     * The four fixed actions each open a screen and report a ChooseCardTypeClick with their own
     * label; a listed card goes to the view model without navigating.
     */
    private fun handleCardAction(action: ViewAction) {
        when (action) {
            AddUzsCard -> {
                val intent =
                    AddCardActivity.createIntent(
                        context = this,
                        title = getString(ResourceIds7.titleCardSum),
                    )
                // finish() only schedules the close, so the analytics call below still runs.
                startNextScreen(intent)
                sendEvent(
                    SdkEvent.ChooseCardTypeClick("card_sum"),
                )
            }

            AddVisaCapitalCard -> {
                val intent =
                    AddCardActivity.createIntent(
                        context = this,
                        title = getString(ResourceIds7.titleVisa),
                        isCapitalVisaOwner = true,
                    )
                startNextScreen(intent)
                sendEvent(
                    SdkEvent.ChooseCardTypeClick("visa"),
                )
            }

            AddAttoCard -> {
                // Unlike the other types, the Atto form opens with the expiry check and the
                // main-card option turned off.
                val intent =
                    AddCardActivity.createIntent(
                        context = this,
                        title = getString(ResourceIds7.titleAtto),
                        isAtto = true,
                        isExpireValidCheck = false,
                        isAvailableMainCard = false,
                    )
                startNextScreen(intent)
                sendEvent(
                    SdkEvent.ChooseCardTypeClick("atto"),
                )
            }

            OrderCard -> {
                openCardTypeStack()
                sendEvent(
                    SdkEvent.ChooseCardTypeClick("order_card"),
                )
            }

            is ListItem5 -> {
                sendEvent(CardsAnalyticsEvent.CardsFastAddCardClick)
                cardPickerViewModel.selectCard(action)
            }

            else -> {}
        }
    }

    /**
     * Wired to the skip button; it records the skip in two event channels before closing.
     */
    fun onBackClick(v: View) {
        trackEvent(AnalyticsEvent7.AddCardSkipClicked)
        sendEvent(SdkEvent.ChooseCardTypeSkip)
        finish()
    }

    /**
     * TaskStackBuilder replaces the current task with root, my cards, card type picker and
     * application card picker; the last one shows, and Back walks down that stack.
     */
    private fun openCardTypeStack() {
        val rootIntent =
            NavigationIntents.createNewRootIntent(this)
        TaskStackBuilder
            .create(this)
            .addNextIntent(rootIntent)
            .addNextIntent(ComposeNavigator.createMyCardsIntent(this))
            .addNextIntent(Intent(this, PickCardTypeActivity::class.java))
            .addNextIntent(Intent(this, PickApplicationCardActivity::class.java))
            .startActivities()
        finish()
    }

    /**
     * Opens the confirmation on top of the existing task instead of rebuilding it, then closes
     * this screen.
     */
    private fun openCardAddedScreen(accountId: Long) {
        val intent =
            CardAddedActivity.createIntent(
                activity = this,
                accountId = accountId,
            )
        startActivity(intent)
        finish()
    }

    /**
     * Replaces the task with root, my cards and the given screen, so Back from that screen leads
     * to my cards, not back here.
     */
    fun startNextScreen(intent: Intent) {
        val rootIntent =
            NavigationIntents.createNewRootIntent(this)
        TaskStackBuilder
            .create(this)
            .addNextIntent(rootIntent)
            .addNextIntent(ComposeNavigator.createMyCardsIntent(this))
            .addNextIntent(intent)
            .startActivities()
        finish()
    }
}
