package uz.click.evo.ui.mycards.addcard.addcardform

import androidx.core.view.isVisible

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.identification.info.IdentificationVerifyActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.GalleryHandTypeDialog
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog
import uz.click.evo.ui.mycards.addcard.addcardform.visa.AddCardVisaFragment
import uz.click.evo.ui.mycards.addcard.addcardform.visa.VisaErrorStatusDialog
import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity
import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSecureDialog
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.widgets.WidgetUpdateWorker
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import uz.myid.android.sdk.CardImageReader
import uz.myid.android.sdk.CardInfo
import uz.myid.android.sdk.CardScanContract
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ContainerBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.InjectableActivity19
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.NfcSession
import androidx.activity.OnBackPressedCallback
import uz.myid.android.sdk.R
import uz.myid.android.sdk.Resources
import uz.myid.android.sdk.ConfirmInfo

class AddCardActivity : InjectableActivity19<ContainerBinding>(ContainerBinding::inflate) {

    companion object {
        fun createIntent(
            context: Activity,
            title: String? = null,
            isCapitalVisaOwner: Boolean = false,
            isAtto: Boolean = false,
            isExpireValidCheck: Boolean = true,
            isAvailableMainCard: Boolean = true,
            returnUrl: String = "",
            forResult: Boolean = false
        ): Intent = Intent(context, AddCardActivity::class.java).apply {
            putExtra("CAPITAL_VISA_TYPE", isCapitalVisaOwner)
            putExtra("key_title", title)
            putExtra("EXPIRED_CHECK", isExpireValidCheck)
            putExtra("ATTO", isAtto)
            putExtra("KEY_AVAILABLE_MAIN_CARD", isAvailableMainCard)
            putExtra("RETURN_URL", returnUrl)
            putExtra("FOR_RESULT", forResult)
        }

        fun createCardIntent(
            activity: Activity,
            token: String?,
            cardNumber: String?,
            cardExpired: String?,
            cardHolder: String?
        ): Intent = Intent(activity, AddCardActivity::class.java).apply {
            putExtra("BACK_TO_PICK", false)
            putExtra("CAPITAL_VISA_TYPE", true)
            putExtra("key_title", token)
            putExtra("EXPIRED_CHECK", true)
            putExtra("KEY_AVAILABLE_MAIN_CARD", true)
            putExtra("CARD_NUMBER", cardNumber)
            putExtra("CARD_EXPIRED", cardExpired)
            putExtra("CARD_HOLDER", cardHolder)
        }
    }

    private val addCardViewModel: AddCardViewModel by viewModels()
    private var nfcTipDialog: TipNFCDialog? = null
    lateinit var nfcCardReaderLifecycleObserver: NfcSession
    private var backToPick = true

    private val scanCardLauncher = registerForActivityResult(CardScanContract()) { card ->
        fillFromScanResult(card)
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onUriPicked(uri)
    }

    private val visa3DSLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onVisa3DSResult(result)
    }

    fun provideViewModel() = addCardViewModel

    override fun shouldEnableRaspChecks() = true

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(Resources.ring_button)

        // A missing extra falls back to the same default that createIntent uses. For
        // createCardIntent this means RETURN_URL becomes "" and FOR_RESULT becomes false.
        addCardViewModel.isFormValid = intent?.extras?.get("EXPIRED_CHECK") as? Boolean ?: true
        addCardViewModel.verificationCode = intent?.extras?.get("key_title") as? String
        addCardViewModel.isButtonEnabled = intent?.extras?.get("KEY_AVAILABLE_MAIN_CARD") as? Boolean ?: true
        addCardViewModel.returnUrl = intent?.extras?.get("RETURN_URL") as? String ?: ""
        addCardViewModel.isProcessing = intent?.extras?.get("FOR_RESULT") as? Boolean ?: false
        backToPick = intent?.extras?.get("BACK_TO_PICK") as? Boolean ?: true

        // Collection pauses below STARTED. Dialogs and activity starts then never run after
        // onSaveInstanceState, where a fragment commit would throw IllegalStateException.
        addCardViewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is AddCardEvent.ShowErrorEvent -> showVisaErrorDialog(event.message)
                    is AddCardEvent.CardAddedEvent -> launchCardAdded(event.cardId)
                    is AddCardEvent.Visa3DSEvent -> showVisa3DSDialog(event.verificationInfo)
                    is AddCardEvent.ImagePickedEvent -> showGalleryHandDialog(event.imageBitmap)
                    AddCardEvent.ShowPickCardTypeEvent -> showPickCardTypeDialog()
                    AddCardEvent.ScanCardEvent -> scanCardLauncher.launch()
                    AddCardEvent.PickFromGalleryEvent -> pickFromGallery()
                    AddCardEvent.CheckNfcEvent -> checkNfcAndOpen()
                    AddCardEvent.OpenIdentificationEvent -> startActivity(
                        IdentificationVerifyActivity.createIntent(this, addCardViewModel.returnUrl)
                    )

                    // Close only dismisses the NFC tip dialog. The state-loss variant lets it run
                    // even after state has been saved.
                    AddCardEvent.Close -> nfcTipDialog?.dismissAllowingStateLoss()
                    AddCardEvent.OpenMainRouterEvent -> {
                        WidgetUpdateWorker.startUpdate(this)
                        val intent = MainRouterActivity.createAfterLogOutIntent(this)
                        // CLEAR_TASK with NEW_TASK removes the whole add-card stack, so back from
                        // the main router cannot return here.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }

                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)

        // Both branches replace the same container, so only one form fragment is ever shown.
        val capitalVisaType = intent?.extras?.get("CAPITAL_VISA_TYPE") as? Boolean ?: false
        addCardViewModel.isLoading = capitalVisaType
        // createCardIntent never sets ATTO, so saving stays false for that entry.
        addCardViewModel.isSaving = intent?.extras?.get("ATTO") as? Boolean ?: false
        if (capitalVisaType) {
            FragmentHelper.replaceFragment(
                fragmentActivity = this,
                containerViewId = R.id.capitalVisa,
                fragment = AddCardVisaFragment()
            )
        } else {
            FragmentHelper.replaceFragment(
                fragmentActivity = this,
                containerViewId = R.id.capitalVisa,
                fragment = AddCardFragment()
            )
        }
        // Only createCardIntent puts CARD_NUMBER, so only that entry prefills the form. A missing
        // expiry or holder is sent as an empty string, not null.
        if (intent.hasExtra("CARD_NUMBER")) {
            addCardViewModel.submitCardDetails(
                cardNumber = (intent?.extras?.get("CARD_NUMBER") as? String).orEmpty(),
                cardExpiry = (intent?.extras?.get("CARD_EXPIRED") as? String).orEmpty(),
                cardHolder = (intent?.extras?.get("CARD_HOLDER") as? String).orEmpty()
            )
        }

        // nfcCardReaderLifecycleObserver is lateinit, so it must be assigned before initContent
        // runs or this throws UninitializedPropertyAccessException. It is attached and bound to
        // the lifecycle before cardData() is collected.
        nfcCardReaderLifecycleObserver.attachActivity(this)
        nfcCardReaderLifecycleObserver.bindLifecycle(lifecycle)
        nfcCardReaderLifecycleObserver.cardData()
            .flowWithLifecycle(lifecycle)
            .onEach(addCardViewModel::onCardDetailsResult)
            .launchIn(lifecycleScope)
    }

    override fun onInitialize() {
        // The handler is active only while backToPick is true. createCardIntent sets it false, so
        // back then uses the default behaviour and does not reopen PickCardTypeActivity.
        LifecycleBinder.registerBackHandler(this, { backToPick }, ::openPickCardType)
    }

    /**
     * A null scan result passes empty strings on, so the fields are still written rather than
     * skipped.
     */
    private fun fillFromScanResult(scanResult: CardInfo?) {
        val cardNumber = scanResult?.number.orEmpty()
        val expiredDate = scanResult?.expiry.orEmpty()
        addCardViewModel.onCardNumberEntered(cardNumber)
        addCardViewModel.showErrorMessage(expiredDate)
    }

    private fun launchVisa3DSConfirm(cardInfo: ConfirmInfo) {
        val intent = Visa3DSConfirmActivity.createIntent(this, cardInfo)
        visa3DSLauncher.launch(intent)
    }

    private fun onVisa3DSResult(result: ActivityResult) {
        // Only a confirmed 3DS result triggers the eligibility check. Any other result code leaves
        // the form as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            addCardViewModel.checkCardEligibility()
        }
    }

    private fun applyInputText(text: String) {
        addCardViewModel.showErrorMessage(text)
    }

    private fun applyTypedText(text: String) {
        addCardViewModel.onCardNumberEntered(text)
    }

    private fun onBitmapPicked(bitmap: Bitmap?) {
        addCardViewModel.onCardImageCaptured(bitmap)
    }

    /**
     * A null uri is ignored and nothing is read.
     */
    private fun onUriPicked(uri: Uri?) {
        if (uri != null) {
            handleGalleryUri(uri)
        }
    }

    fun pickFromGallery() {
        galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun handleGalleryUri(uri: Uri) {
        CardImageReader.readCard(this, uri, { applyTypedText(it) }, { onBitmapPicked(it) }, { applyInputText(it) })
        addCardViewModel.imageUri = uri
    }

    fun getNfcTipDialog(): TipNFCDialog? = nfcTipDialog

    private fun openPickCardType(callback: OnBackPressedCallback) {
        val intent = PickCardTypeActivity.createIntent(this, addCardViewModel.returnUrl, addCardViewModel.isProcessing)
        // This activity finishes right away. FORWARD_RESULT hands the caller's pending result to
        // the next screen, so the caller gets that screen's result instead of this one's cancel.
        if (addCardViewModel.isProcessing) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        finish()
    }

    private fun launchCardAdded(cardId: Long) {
        val intent = CardAddedActivity.createIntent(
            this,
            cardId,
            addCardViewModel.returnUrl,
            forResult = addCardViewModel.isProcessing
        )
        // Same forwarding as in openPickCardType. Without it a caller waiting for a result would
        // get nothing useful once this activity finishes.
        if (addCardViewModel.isProcessing) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        finish()
    }

    fun checkNfcAndOpen() {
        if (nfcCardReaderLifecycleObserver.isNfcEnabled()) {
            showNfcTipDialog()
        } else {
            // NEW_TASK starts the system NFC settings screen. When the user comes back, onResume
            // checks the pending flag again.
            Intent(Settings.ACTION_NFC_SETTINGS)
                .also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                .also(::startActivity)
        }
    }

    fun showVisa3DSDialog(cardInfo: ConfirmInfo) {
        // The dialog's listener captures cardInfo, and confirming launches the 3DS screen through
        // visa3DSLauncher.
        Visa3DSecureDialog()
            .also { it.setListener { launchVisa3DSConfirm(cardInfo) } }
            .also { it.show(supportFragmentManager, Visa3DSecureDialog::class.java.name) }
    }

    fun showVisaErrorDialog(message: String) {
        VisaErrorStatusDialog.newInstance(message).also { dialog ->
            dialog.setListener(object : VisaErrorStatusDialog.ConfirmListener {
                override fun onConfirm() {
                    val intent = ComposeNavigator.createIntent(this@AddCardActivity)
                    startActivity(intent)
                }
            })
            dialog.show(supportFragmentManager, VisaErrorStatusDialog::class.java.name)
        }
    }

    fun showGalleryHandDialog(bitmap: Bitmap?) {
        // A null bitmap means the image could not be processed, so the user is asked for another
        // one.
        if (bitmap != null) {
            GalleryHandTypeDialog()
                .show(supportFragmentManager, GalleryHandTypeDialog::class.java.name)
        } else {
            showMessage(getString(R.string.cardio_not_processed_get_another_image))
        }
    }

    fun showNfcTipDialog() {
        // The previous dialog is dismissed before a new scan starts, so nfcTipDialog always points
        // at the one dialog whose dismiss stops the scan.
        nfcTipDialog?.dismissAllowingStateLoss()
        nfcCardReaderLifecycleObserver.startScan()
        // Dismissing the dialog clears the pending flag and stops scanning, so onResume will not
        // reopen it.
        nfcTipDialog = TipNFCDialog(object : TipNFCDialog.DismissListener {
            override fun onDismiss() {
                addCardViewModel.isPendingResult = false
                nfcCardReaderLifecycleObserver.stopScan()
            }
        }).also { it.show(supportFragmentManager, TipNFCDialog::class.java.name) }
    }

    override fun onResume() {
        super.onResume()
        // After a return, for example from NFC settings, the tip is shown again if NFC is now on.
        // Otherwise the dialog, the pending flag and the scan are all cleared.
        if (addCardViewModel.isPendingResult) {
            if (nfcCardReaderLifecycleObserver.isNfcEnabled()) {
                showNfcTipDialog()
            } else {
                nfcTipDialog?.dismissAllowingStateLoss()
                addCardViewModel.isPendingResult = false
                nfcCardReaderLifecycleObserver.stopScan()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is sent on every start, including a return from screens this activity opened.
        sendEvent(CardsAnalyticsEvent.CardsAddView)
    }

    fun showPickCardTypeDialog() {
        // If a dialog with this tag is already added and visible, a repeated event does not stack
        // a second one.
        if (supportFragmentManager
                .findFragmentByTag(PickAddCardTypeDialog::class.java.name)
                ?.let { it.isAdded && it.isVisible } == true
        ) {
            return
        }

        LifecycleBinder.hideKeyboard(this)
        // The NFC status is captured when the dialog is created. A change made while it is open is
        // not reflected.
        PickAddCardTypeDialog.newInstance(nfcCardReaderLifecycleObserver.nfcStatus()).also {
            it.setListener(object : PickAddCardTypeDialog.Listener {
                override fun onCardSelected() {
                    addCardViewModel.cancelAddCard()
                }

                override fun onManualSelected() {
                    addCardViewModel.hideLoading()
                }

                override fun onNfcSelected() {
                    addCardViewModel.showLoading()
                }
            })
            it.show(supportFragmentManager, PickAddCardTypeDialog::class.java.name)
        }
    }
}
