/*
 * Shows a payment screen that turns a code string from the view model into a QR image and a
 * CODE_128 barcode, shows the selected payment card, and lists loyalty cards in a horizontal row.
 * The activity reads an "OFFLINE" extra once in initContent, passes it to viewModel.load, and
 * reloads with the same flag in onRestart. The view model exposes LiveData for the selected card,
 * the code, loyalty cards and close/cancel events, and observers here redraw views from them. A
 * choice made in the Compose card picker is written back into the selected-card LiveData, which
 * redraws the card block. Screen brightness is forced to maximum between onStart and onStop.
 */
package uz.click.evo.ui.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity
import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity
import uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyActivity
import uz.myid.android.sdk.ActivityFastpayBinding
import uz.myid.android.sdk.AmountFormatter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.zxing.BarcodeFormat
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardTypes
import uz.myid.android.sdk.CardUIState
import uz.myid.android.sdk.CardsViewModel2
import uz.myid.android.sdk.ConfigStore
import uz.myid.android.sdk.ImageScaleMode
import uz.myid.android.sdk.InjectableActivity9
import uz.myid.android.sdk.ShakeMode
import uz.myid.android.sdk.AntiFraudDialogs
import uz.myid.android.sdk.DeepLinkHelper
import uz.myid.android.sdk.LoyaltyCardAdapter
import com.google.zxing.MultiFormatWriter
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.UiEvent
import uz.myid.android.sdk.ViewIds
import com.google.zxing.WriterException
import uz.myid.android.sdk.cardPickerBottomSheet
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.loadImage
import uz.myid.android.sdk.setContentCompose
import com.app.basemodule.extensions.show

/**
 * Relies on remoteConfig being injected before openRemoteLink runs, and on loyaltyCardsAdapter
 * being created in initContent before the loyalty observer can fire.
 */
class FastPaymentActivity : InjectableActivity9<ActivityFastpayBinding>(ActivityFastpayBinding::inflate) {

    companion object {
        /**
         * Always marks the launch as offline; an intent without this extra makes initContent fall
         * back to false.
         */
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, FastPaymentActivity::class.java).apply {
                putExtra("OFFLINE", true)
            }
        }
    }


    @Inject
    lateinit var remoteConfig: ConfigStore

    override val viewModel: CardsViewModel2 by viewModels()

    override fun isNavigationEnabled(): Boolean = offline

    override fun shouldEnableRaspChecks(): Boolean = true

    fun getPushMessageSource(): CardsViewModel2 = viewModel

    private var offline: Boolean = false

    private lateinit var loyaltyCardsAdapter: LoyaltyCardAdapter

    override fun isCallSupportEnabled(): Boolean {
        // Call support is offered only when the view model allows it and the launch source is
        // neither CLICK_PASS nor QR_SCAN.
        return viewModel.isCallSupportAvailable()  && viewModel.launchSource() != ShakeMode.CLICK_PASS && viewModel.launchSource() != ShakeMode.QR_SCAN
    }

    override fun isEdgeToEdgeSupported(): Boolean = false

    override fun shouldShowError(body: String, notifyItem: Any?): Boolean = false

    private fun setComposeContent() {
        // The trailing lambda renders the card picker sheet inside the Compose content attached to
        // binding.root, so the sheet recomposes whenever cardPickerVisible changes.
        setContentCompose(binding.root, viewModel.uiState()) {
            showCardPickerSheet()
        }
    }

    private fun configureLoyaltyCards(cards: List<LoyaltyCardData>) {
        // Three visibility cases: an empty list in offline mode hides the whole section; an empty
        // list online shows the title and the standalone add button with the list hidden; a
        // non-empty list shows the title and list and hides the standalone button.
        if (cards.isNullOrEmpty()) {
            if (viewModel.isOfflineMode()) {
                binding.tvLoyaltyTitle.hide()
                binding.btnAddLoyaltyCard.hide()
                binding.rvLoyaltyCards.hide()
            } else {
                binding.tvLoyaltyTitle.show()
                binding.btnAddLoyaltyCard.show()
                binding.rvLoyaltyCards.hide()
            }
        } else {
            binding.tvLoyaltyTitle.show()
            binding.btnAddLoyaltyCard.hide()
            binding.rvLoyaltyCards.show()
        }

        // Mixes LoyaltyCardData with marker items, for example two cards online give [card1,
        // card2, AddCardItem, MoreItem] while offline gives [card1, card2]; an empty input gives
        // an empty list, which clears any earlier items.
        val items: MutableList<Any> = mutableListOf()
        if (cards.isNotEmpty()) {
            items.addAll(cards)
            if (!viewModel.isOfflineMode()) {
                items.add(LoyaltyCardAdapter.AddCardItem())
                items.add(LoyaltyCardAdapter.MoreItem())
            }
        }
        loyaltyCardsAdapter.setItems(items)
    }

    private fun configureQrCode(qr: String) {
        val multiFormatWriter = MultiFormatWriter()
        // fallback size in px while the image view is not laid out yet
        val defaultSize = 400
        try {
            // Both sides of the QR matrix come from the view's height, so a 600px-tall view gives
            // a 600x600 image, and 400x400 before layout.
            val width = if (binding.ivQrCode.height == 0) defaultSize else binding.ivQrCode.height
            val height = if (binding.ivQrCode.height == 0) defaultSize else binding.ivQrCode.height

            // A WriterException from this encode is swallowed and leaves the previous image in
            // place; the barcode attempt below runs either way.
            val bitMatrix = multiFormatWriter.encode(qr, BarcodeFormat.QR_CODE, width, height)
            val bitmap = BarcodeEncoder().createBitmap(bitMatrix)
            binding.ivQrCode.setImageBitmap(bitmap)
        } catch (e: WriterException) {
        }

        try {
            val width =
                if (binding.ivBarcode.width == 0) defaultSize else binding.ivBarcode.width
            // The barcode takes the view's own width and height, and each one falls back to 400 on
            // its own.
            val height = if (binding.ivBarcode.height == 0) defaultSize else binding.ivBarcode.height
            val bitMatrix =
                multiFormatWriter.encode(qr, BarcodeFormat.CODE_128, width, height)
            val bitmap = BarcodeEncoder().createBitmap(bitMatrix)
            binding.ivBarcode.setImageBitmap(bitmap)
        } catch (e: WriterException) {
        }
    }

    private fun configureSelectedCard(card: CardDto?) {
        // A null card leaves the previous card views as they were and skips onSelectedCardShown.
        if (card == null) return

        // Wallets and ordinary cards use different number formatters, chosen by comparing cardType
        // with CardTypes.wallet().
        if (card.cardType == CardTypes.wallet()) {
            binding.layoutCard.tvCardNumber.text =
                AmountFormatter.formatWalletNumber(card.cardNumber)
        } else {
            binding.layoutCard.tvCardNumber.text =
                AmountFormatter.formatCardNumber(card.cardNumber)
        }
        // An empty card name falls back to the holder name.
        binding.layoutCard.tvCardName.text = card.cardName.takeIf { it.isNotEmpty() } ?: card.cardHolder
        binding.layoutCard.ivCardLogo.loadImage(card.miniLogoUrl, scaleMode = ImageScaleMode.CENTER)

        if (card.cardTypeMiniLogo.isNullOrEmpty()) {
            binding.layoutCard.ivCardTypeLogo.hide()
            // Clearing the drawable while hiding stops an earlier card's type logo from
            // reappearing if the view is shown again.
            binding.layoutCard.ivCardTypeLogo.setImageDrawable(null)
        } else {
            binding.layoutCard.ivCardTypeLogo.show()
            binding.layoutCard.ivCardTypeLogo.loadImage(card.cardTypeMiniLogo)
        }

        // The view model is told only after every card view has been filled.
        viewModel.onSelectedCardShown()
    }

    override fun initContent(savedInstanceState: Bundle?) {

        setStatusBarColor(ResourceIds18.fastPaymentStatus)

        sendEvent(UiEvent.FastPaymentOpened)

        // The extra is read untyped and cast; a missing intent, missing extras or a non-Boolean
        // value all yield false.
        offline = (intent?.extras?.get("OFFLINE") as? Boolean) ?: false

        binding.layoutCard.ivArrow.show()

        // load runs before the observers are registered; LiveData delivers its latest value when
        // observation starts, so values set during load still reach the views.
        viewModel.load(offline)

        viewModel.selectedCard().observe(this) { card ->
            configureSelectedCard(card)
        }

        binding.btnInfo.isVisible = offline.not()
        binding.btnInfo.setOnClickListener {
            openRemoteLink()
        }

        viewModel.qrCode().observe(this) { qr ->
            configureQrCode(qr)
        }

        // Must exist before the loyaltyCards observer below, because configureLoyaltyCards calls
        // setItems on it.
        loyaltyCardsAdapter = LoyaltyCardAdapter(object : LoyaltyCardAdapter.OnCardClickListener {
            override fun onCardClick(data: LoyaltyCardData) {
                // A null id is passed as an empty string, together with the view model's offline
                // flag.
                startActivity(
                    LoyaltyCardInfoActivity.createIntent(
                        this@FastPaymentActivity,
                        data.id.orEmpty(),
                        viewModel.isOfflineMode()
                    )
                )
            }

            override fun onShowAllClick() {
                startActivity(Intent(this@FastPaymentActivity, MyCardsLoyaltyActivity::class.java))
            }

            override fun onAddCardClick() {
                sendEvent(UiEvent.AddLoyaltyCardClick)
                startActivity(Intent(this@FastPaymentActivity, PickLoyaltyCardTypeActivity::class.java))
            }
        })

        binding.rvLoyaltyCards.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLoyaltyCards.adapter = loyaltyCardsAdapter

        viewModel.loyaltyCards().observe(this) { cards ->
            configureLoyaltyCards(cards)
        }

        binding.btnAddLoyaltyCard.setOnClickListener {
            sendEvent(UiEvent.AddLoyaltyCardClick)
            startActivity(Intent(this, PickLoyaltyCardTypeActivity::class.java))
        }

        // Tapping either image replaces the fragment container with a larger barcode or QR
        // fragment; addToBackStack lets back return to this screen.
        binding.ivBarcode.setOnClickListener {
            showBarcodeFragment()
        }
        binding.ivQrCode.setOnClickListener {
            showQrFragment()
        }
        binding.layoutCard.root.setOnClickListener {
            onRefreshClick()
        }
        // Each event shows its own message and calls finish from the dialog callback.
        viewModel.closeScreenEvent().observe(this) { cardClose ->
            showCloseDialog(cardClose)
        }
        viewModel.cancelScreenEvent().observe(this) { cardMain ->
            showCancelDialog(cardMain)
        }

        binding.btnBack.setOnClickListener {
            onBackClick()
        }
        binding.btnAbout.setOnClickListener {
            showAboutDialog()
        }

        setComposeContent()
    }

    private fun showAboutDialog() {
        FastPaymentAboutDialog()
            .show(supportFragmentManager, FastPaymentAboutDialog::class.java.name)
    }

    private fun openRemoteLink() {
        sendEvent(UiEvent.FastPaymentInfoClick)
        // The URL is read from remote config at click time, not cached.
        DeepLinkHelper.openUrl(this, remoteConfig.fastPaymentInfoUrl())
    }

    private fun showCloseDialog(cards: Boolean) {
        showErrorDialog(getString(ResourceIds7.closeDialogMessage)) {
            finish()
        }
    }

    private fun showCancelDialog(cards: Boolean) {
        showErrorDialog(getString(ResourceIds7.cancelDialogMessage)) {
            finish()
        }
    }

    private fun onBackClick() {
        // Going through the dispatcher lets registered callbacks, including the fragment back
        // stack, handle back first.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onRefreshClick() {
        // Only changes view-model state; the sheet opens when showCardPickerSheet collects the new
        // visibility.
        viewModel.showCardPickerSheet()
        sendEvent(UiEvent.FastPaymentCardClick)
    }

    private fun showQrFragment() {
        // The QR and barcode fragments share one tag, so a lookup by that tag finds whichever was
        // shown last.
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                FastPaymentBarcodeFragment.newQrInstance(),
                FastPaymentBarcodeFragment::class.java.name
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    private fun showBarcodeFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                FastPaymentBarcodeFragment.newBarcodeInstance(),
                FastPaymentBarcodeFragment::class.java.name
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads when the user returns from another activity, reusing the flag read at first
        // launch.
        viewModel.load(offline = offline)
    }

    @Composable
    private fun showCardPickerSheet() {
        val isVisible = viewModel.cardPickerVisible().collectAsStateWithLifecycle()
        // Keyed on the visibility value, so the analytics event fires once each time the sheet
        // turns visible, not on every recomposition.
        LaunchedEffect(isVisible.value) {
            if (isVisible.value) {
                sendEvent(UiEvent.CardPickerShown)
            }
        }

        // remember keeps the callback lambdas the same across recompositions; selectedCardId comes
        // from the current selected-card value so the picker can mark the active card.
        cardPickerBottomSheet(
            onDismissRequest = remember(viewModel) { { viewModel.hideCardPickerSheet() } },
            cards = viewModel.pickerCards(),
            selectedCardId = viewModel.selectedCard().value?.accountId,
            onCardSelected = remember(this) { { card -> selectAccount(card) } },
            isVisible = isVisible.value,
            showTopBar = false,
            title = getString(ResourceIds7.cardPickerTitle),
            showAddCard = offline.not(),
            showAntifraud = remember(this) {
                {
                    AntiFraudDialogs.showAntiFraudDialogFromActivity(this)
                }
            },
            allowAddFromDeposit = false
        )
    }

    private fun selectAccount(card: CardUIState) {
        sendEvent(UiEvent.CardSelected(card.cardType))
        // The picker works with CardUIState, so the full card is looked up in cards() by
        // accountId; no match sets null, which configureSelectedCard ignores.
        viewModel.selectedCard().value =
            viewModel.cards().value?.find { it.accountId == card.accountId }

        // The sheet is hidden only after the new selection has been stored.
        viewModel.hideCardPickerSheet()
    }


    override fun onStart() {
        super.onStart()
        try {
            val attributes = this.window.attributes
            // 1f sets this window to maximum brightness; any exception is ignored so a failure
            // here cannot stop the screen from starting.
            attributes.screenBrightness = 1f
            this.window.attributes = attributes
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            val attributes = this.window.attributes
            // -1f tells the window to follow the user's brightness setting again, undoing the
            // change made in onStart.
            attributes.screenBrightness = -1f
            this.window.attributes = attributes
        } catch (ignored: Exception) {
        }
    }
}
