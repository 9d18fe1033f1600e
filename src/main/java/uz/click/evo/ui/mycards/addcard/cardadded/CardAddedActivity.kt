/*
 * Shows the success screen after a card is added. initContent copies the account id, return URL,
 * wallet flag and for-result flag from the launching intent into CardAddedViewModel, then renders
 * the card and wires the buttons. Card data arrives through the view model's cardListHolder
 * LiveData, which re-binds the titles and the goldCard view. One-time commands come through the
 * events flow as CardAddedAction values. Buttons either open the add-card or my-cards screens and
 * finish this activity, or ask the view model to complete the addition.
 */
package uz.click.evo.ui.mycards.addcard.cardadded

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.databinding.ActivityCardAddedBinding
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.myid.android.sdk.CardTypes
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.CardsSection
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DelayListener
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.SuccessAddView
import uz.myid.android.sdk.animateIn
import uz.myid.android.sdk.bind
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.ToastUtils
import com.app.basemodule.extensions.show

class CardAddedActivity :
    Hilt_CardAddedActivity<ActivityCardAddedBinding>(ActivityCardAddedBinding::inflate) {

    /**
     * The view model is scoped to this activity, so accountId, urlTemplate, refreshing and
     * processing survive configuration changes.
     */
    override val viewModel: CardAddedViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.toolbarBackground)
        intent?.let {
            if (it.hasExtra("ACCOUNT_ID")) {
                // If the extra is present but not a Long, the safe cast fails and 0 is stored
                // instead.
                val accountId: Long by lazy { intent?.extras?.get("ACCOUNT_ID") as? Long ?: 0 }
                viewModel.accountId = accountId
                viewModel.observeAccount(accountId)
            }
            if (it.hasExtra("RETURN_URL")) {
                val returnUrl: String by lazy { intent?.extras?.get("RETURN_URL") as? String ?: "" }
                viewModel.urlTemplate = returnUrl
            }
            if (it.hasExtra("key_is_wallet")) {
                val isWallet: Boolean by lazy { intent?.extras?.get("key_is_wallet") as? Boolean ?: false }
                // A true flag shows the wallet titles at once; false passes null, so the titles
                // are chosen by bindCardTypeTitles' other branches until a holder arrives with its
                // own card type.
                bindCardTypeTitles(if (isWallet) CardTypes.wallet() else null)
            }
            if (it.hasExtra("FOR_RESULT")) {
                val forResult: Boolean by lazy { intent?.extras?.get("FOR_RESULT") as? Boolean ?: false }
                viewModel.refreshing = forResult
            }
        }
        // Must run after the extras are parsed, because the choice of continue button reads
        // urlTemplate and refreshing.
        updateButtonVisibility()
        observeActions()

        // Hiding the card first means the observer's isInvisible check animates it in when the
        // first holder is bound.
        binding.goldCard.invisible()

        bindClickListeners()

    }

    /**
     * Registers three condition and action pairs through bind; the first condition is always true,
     * and the other two read urlTemplate and refreshing from the view model each time their lambda
     * is called.
     */
    override fun onInitialize() {
        bind(condition = {
            true
        }, action = {
            startActivity(NavigationIntents.createNewRootIntent(this))
        })

        bind(condition = {
            viewModel.urlTemplate.isNotEmpty()
        }, action = {
            viewModel.resolveCardUrl()
        })

        bind(condition = {
            viewModel.refreshing
        }, action = {
            finishWithResult()
        })
    }

    fun observeActions() {
        viewModel.cardListHolder.observe(this){
            it?.let { cardListHolder ->
                val type = cardListHolder.buttonSet.type
                // The flag lives in the view model, so the success analytics are sent once even
                // when the holder is emitted again or the activity is recreated.
                if(!viewModel.processing){
                    viewModel.processing = true
                    trackEvent(SuccessAddView(type))
                    sendEvent(CardsAnalyticsEvent.CardsSuccessView(type))
                }


                binding.run {
                    bindCardTypeTitles(cardListHolder.cardType)
                    goldCard.bind(cardListHolder, shouldShowClipboardIcon = true)
                    // Animates only while the card is still invisible, so later re-binds do not
                    // replay the animation.
                    if(goldCard.isInvisible) goldCard.animateIn()
                }
            }

        }

        // flowWithLifecycle collects only while the activity is at least STARTED, so clipboard,
        // toast and navigation work never runs in the background.
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when(it) {
                    is CardAddedAction.CopyCardNumber -> {
                        // An empty number is ignored; otherwise the number serves as both the clip
                        // label and its text.
                        if (it.cardNumber.isNullOrEmpty().not()) {
                            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                .setPrimaryClip(ClipData.newPlainText(it.cardNumber, it.cardNumber))
                            ToastUtils.show(this@CardAddedActivity, getString(StringRes.copiedToClipboard))
                        }
                    }
                    is CardAddedAction.OpenDeepLink -> {
                        // A null link is dropped without feedback.
                        if (it.link != null) { DeepLinkNavigator.openLink(this@CardAddedActivity, it.link, true) }
                    }
                    CardAddedAction.SetResultAndFinish -> finishWithResult()
                }
            }.launchIn(lifecycleScope)
    }

    fun navigateToAddCards() {
        sendEvent(CardsAnalyticsEvent.CardsSuccessButtonClick(CardsSection.ADD_CARDS))
        val intent = Intent(this, PickCardTypeActivity::class.java)
        startActivity(intent)
        // Finishing after starting the next screen keeps this success screen out of the back
        // stack.
        finish()
    }

    fun navigateToMyCards() {
        sendEvent(CardsAnalyticsEvent.CardsSuccessButtonClick(CardsSection.MY_CARDS))
        val intent: Intent = ComposeNavigator.createMyCardsIntent(this, false)
        // setFlags replaces any flags the navigator already put on the intent, leaving only
        // FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun bindCardTypeTitles(cardType: String?) {
        when (cardType) {
            CardTypes.wallet() -> {
                binding.title.setText(StringRes.walletAddedTitle)
                binding.desc.setText(StringRes.walletAddedDescription)
            }
            CardTypes.special() -> {
                binding.title.setText(StringRes.specialCardAddedTitle)
                binding.desc.setText(StringRes.cardAddedDescription)
            }
            else -> {
                binding.title.setText(StringRes.cardAddedTitle)
                binding.desc.setText(StringRes.cardAddedDescription)
            }
        }
    }

    fun finishWithResult() {
        val result = Intent().apply {
            // The caller gets back the same account id this screen was opened with, or 0 if none
            // was read.
            putExtra("ACCOUNT_ID", viewModel.accountId)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Each mock button runs the same handler as its real counterpart, so only the visible button
     * matters.
     */
    fun bindClickListeners() {
        binding.btnAddMoreCard.setOnClickListener {
            navigateToAddCards()
        }

        binding.btnAddMoreCardMock.setOnClickListener {
            navigateToAddCards()
        }

        binding.btnMyCards.setOnClickListener {
            navigateToMyCards()
        }

        binding.btnMyCardsMock.setOnClickListener {
            navigateToMyCards()
        }

        binding.btnContinue.setOnClickListener {
            viewModel.completeAddition()
        }
    }

    fun updateButtonVisibility() {
        // With createIntent's defaults (no return URL, forResult false) the mock continue button
        // is shown; a return URL or forResult true shows the real one.
        if (viewModel.urlTemplate.isNotEmpty() || viewModel.refreshing) {
            binding.btnContinue.show()
            binding.btnContinueMock.gone()
        } else {
            binding.btnContinue.gone()
            binding.btnContinueMock.show()
        }

        binding.goldCard.copyClipboardListener = object : DelayListener {
            override fun onDelayElapsed(timeInMillis: Long) {
                // The card view reports a delay in milliseconds, and the view model's
                // loadCardNumber is passed that value unchanged.
                viewModel.loadCardNumber(timeInMillis)
            }
        }
    }

    companion object {
        fun createIntent(
            activity: Activity,
            accountId: Long,
            returnUrl: String = "",
            keyIsWallet: Boolean = false,
            forResult: Boolean = false
        ): Intent = Intent(activity, CardAddedActivity::class.java).apply {
            // All four extras are always written, so for intents built here every hasExtra check
            // in initContent succeeds and the defaults are read back as values.
            putExtra("ACCOUNT_ID", accountId)
            putExtra("RETURN_URL", returnUrl)
            putExtra("key_is_wallet", keyIsWallet)
            putExtra("FOR_RESULT", forResult)
        }
    }

}
