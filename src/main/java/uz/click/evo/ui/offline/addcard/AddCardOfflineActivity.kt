/*
 * Collects a payment card number and expiry date, then hands them to the view model and dials the
 * USSD command it emits. The card can be typed, tapped over NFC, scanned with the camera, or read
 * from a gallery image. Each input path writes into the two text fields. The field watchers then
 * report changes back to the view model, and its LiveData events drive the dialogs, launchers,
 * focus moves and the add button. The card preview starts invisible and is revealed either 500 ms
 * after setup or when the keyboard first appears, sized from the preview width and the space left
 * above the keyboard. NFC reader mode is active only between onResume and onPause, and tags found
 * then go to the view model.
 */
package uz.click.evo.ui.offline.addcard

import androidx.core.view.isVisible

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import kotlin.math.min
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.databinding.ActivityAddCardOfflineBinding
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog
import uz.click.evo.ui.transfer.history.dialog.GalleryHandTypeTransferDialog
import com.app.basemodule.extensions.dpToPx
import uz.click.evo.utils.Rotate3dAnimation
import uz.myid.android.sdk.CardImageReader
import uz.myid.android.sdk.CardScanContract
import uz.myid.android.sdk.CardInputWatcher
import uz.myid.android.sdk.CardReaderViewModel
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.SmoothInterpolator
import uz.myid.android.sdk.dpToPxFloat
import com.app.basemodule.extensions.hideKeyBoard as hideKeyboard

class AddCardOfflineActivity :
    Hilt_AddCardOfflineActivity<ActivityAddCardOfflineBinding>(ActivityAddCardOfflineBinding::inflate),
    NfcAdapter.ReaderCallback {

    /**
     * A mutable flag set that polls NFC-A and NFC-B tags without the NDEF check; it is read on
     * each onResume, so a change applies from the next resume.
     */
    companion object {
        var readerFlags = NfcAdapter.FLAG_READER_NFC_A or
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }

    /**
     * The cap for the preview width, set to 350 dp in initContent; until then it is 0.
     */
    private var maxWidthPx: Int = 0
    /**
     * Kept current by the global layout listener; showPreview reads it so a delayed reveal skips
     * when the keyboard path has taken over.
     */
    private var keyboardVisible = false
    /**
     * Set once on the first keyboard appearance and never cleared here, so the keyboard-driven
     * sizing and animation run at most once per activity instance.
     */
    private var layoutAdjusted = false
    /**
     * At most one tip dialog is tracked; any previous one is dismissed before a new one replaces
     * it.
     */
    private var nfcTipDialog: TipNFCDialog? = null
    /**
     * Width-to-height ratio of the preview, e.g. 350 px wide gives (350 / 1.8).toInt() = 194 px
     * tall.
     */
    private var itemRatio = 1.8f

    override val viewModel: CardReaderViewModel by viewModels()

    /**
     * A null scan result clears both fields to empty strings rather than leaving old text.
     */
    private val cardScanLauncher = registerForActivityResult(CardScanContract()) { bi ->
        binding.etCardNumber.setText(bi?.number ?: "")
        binding.etExpiryDate.setText(bi?.getExpiry() ?: "")
    }

    /**
     * A cancelled pick gives a null URI and nothing happens.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { uploadCardImage(it) }
    }


    override fun isNavigationEnabled(): Boolean = true

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.color_screen)
        maxWidthPx = dpToPx(this, 350)
        hidePreviewViews()
        // The delay lets the preview get a measured width before its height is derived from it;
        // showPreview goes through bindingOrNull, so it does nothing if the binding is gone by
        // then.
        Handler(Looper.getMainLooper()).postDelayed({
            showPreview()
        }, 500)
        setupKeyboardListener()
        // The mask groups 16 digits in fours; the raw digits are passed on every change, complete
        // or not.
        binding.etCardNumber.addTextChangedListener(
            MaskTextWatcher("{####} {####} {####} {####}", binding.etCardNumber,
                object : MaskTextWatcher.MaskListener {
                    override fun onMaskChanged(complete: Boolean, rawValue: String, maskedValue: String) {
                        viewModel.onCardNumberChanged(rawValue)
                    }
                }
            )
        )

        // Only the completeness flag reaches the view model here, not the expiry text itself.
        binding.etExpiryDate.addTextChangedListener(object : CardInputWatcher(binding.etExpiryDate) {
            override fun onInputChanged(displayStr: String, complete: Boolean) {
                viewModel.onExpiryChanged(complete)
            }
        })

        binding.etCardNumber.requestFocus()
        binding.btnScanCard.setOnClickListener {
            val existingDialog = supportFragmentManager.findFragmentByTag(PickAddCardTypeDialog::class.java.name)
            // Opens the picker unless one under this tag is both added and visible, so repeated
            // taps do not stack dialogs.
            if (existingDialog?.isAdded != true||!existingDialog.isVisible) {
                hideKeyboard()
                // A null default adapter means the device has no NFC, and the dialog is told so.
                val isNfcAvailable = NfcAdapter.getDefaultAdapter(this) != null
                val dialog = PickAddCardTypeDialog.newInstance(isNfcAvailable)
                dialog.setListener(object : PickAddCardTypeDialog.Listener {
                    override fun onNfcSelected() {
                        viewModel.startReading()
                    }

                    override fun onCardSelected() {
                        viewModel.onReadFailed()
                    }

                    override fun onManualSelected() {
                        viewModel.stopReading()
                    }

                })
                dialog.show(supportFragmentManager, PickAddCardTypeDialog::class.java.name)

            }
        }
        viewModel.readSuccessEvent.observe(this) {
            cardScanLauncher.launch(Unit)
        }

        viewModel.readFailedEvent.observe(this) {
            pickImage()
        }


        // With NFC on, it shows the tap tip; with NFC off, it opens the system NFC settings; with
        // no adapter, nothing happens.
        viewModel.readStartedEvent.observe(this) {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            if (nfcAdapter != null) {
                if (nfcAdapter.isEnabled) {
                    nfcTipDialog?.dismiss()
                    nfcTipDialog = TipNFCDialog(object : TipNFCDialog.DismissListener {
                        override fun onDismiss() {
                            viewModel.isScanning = false// reset the flag to false when dismiss dialog
                        }
                    })
                    nfcTipDialog!!.show(supportFragmentManager, TipNFCDialog::class.java.name)
                } else {
                    val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }

        viewModel.cardReadSuccess.observe(this) {
            nfcTipDialog?.dismiss()

            // Placing the cursor at the end lets further typing append; setText also re-runs the
            // watchers, so the view model receives these values again.
            binding.etCardNumber.setText(viewModel.cardNumber)
            binding.etCardNumber.setSelection(binding.etCardNumber.text.length)
            binding.etExpiryDate.setText(viewModel.expiryDate)
            binding.etExpiryDate.setSelection(binding.etExpiryDate.text.length)
        }

        binding.btnAddCard.setOnClickListener {
            val cardNumber = binding.etCardNumber.text
            val expiryDate = binding.etExpiryDate.text
            // The current field contents are passed as typed; the result comes back through the
            // ussdCommand observer.
            viewModel.buildUssdCommand(cardNumber, expiryDate)
        }

        binding.btnCancel.setOnClickListener {
            finish()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        viewModel.cardNumberComplete.observe(this) {
            binding.etCardNumber.clearFocus()
            binding.etExpiryDate.requestFocus()
        }
        // A non-null value opens a dialog showing the last picked image, and text submitted there
        // is posted to loadingState, which the observer below writes into the card number field;
        // null shows a generic error.
        viewModel.expiryErrorState.observe(this) {
            hideKeyboard()
            if (it != null) {
                val dialog = GalleryHandTypeTransferDialog()
                dialog.setImageUri(viewModel.cardImageUri)
                dialog.show(supportFragmentManager, GalleryHandTypeTransferDialog::class.java.name)
                dialog.setListener(object : GalleryHandTypeTransferDialog.TextSubmitListener {
                    override fun onTextSubmitted(text: String) {
                        viewModel.loadingState.postValue(text)
                    }
                })
            } else
                showErrorDialog(getString(R.string.str_something_went_wrong))
        }
        viewModel.scanResultReady.observe(this) {
            binding.etExpiryDate.setText(it)
        }

        viewModel.loadingState.observe(this) {
            binding.etCardNumber.setText(it)
        }
        viewModel.isFormValid.observe(this) {
            if (it) {
                binding.btnAddCard.enable()

            } else {
                binding.btnAddCard.disable()
            }
        }
        // The confirm callback calls with the emitted command directly; the dismiss callback falls
        // back to openDialer, which only pre-fills the dialer.
        viewModel.ussdCommand.observe(this) {
            PermissionHelper.requestFromActivity(
                this, arrayOf(Manifest.permission.CALL_PHONE),
                (object : ScreenCallbacks2 {
                    override fun onDismiss() {
                        openDialer()
                    }

                    override fun onConfirm() {
                        dialUssd(it)
                    }
                })
            )
        }
    }

    /**
     * ACTION_CALL needs CALL_PHONE; without it the SecurityException is caught and no call or
     * message follows. Uri.fromParts encodes the string, so a '#' stays part of the number instead
     * of becoming a fragment.
     */
    fun dialUssd(it: String) {
        try {
            val callIntent = Intent(
                Intent.ACTION_CALL,
                Uri.fromParts("tel", it, null)
            )
            startActivity(callIntent)
        } catch (e: SecurityException) {
            // Permission not granted
        }
    }


    /**
     * The rotation pivots on the preview's current centre, so the view must already be laid out;
     * the buttons fade in 200 ms into the 500 ms card animation.
     */
    fun animatePreviewIn() {
        binding.cardPreview.visibility = View.VISIBLE

        val animationSet = AnimationSet(true)

        val scaleAnim = Rotate3dAnimation(
            this,
            50f, 0f,
            binding.cardPreview.width / 2f, binding.cardPreview.height / 2f,
            2F, true
        )

        // Alpha: fade in
        val alphaAnim = AlphaAnimation(0f, 1f)

        animationSet.addAnimation(scaleAnim)
        animationSet.addAnimation(alphaAnim)
        animationSet.duration = 500
        animationSet.interpolator = SmoothInterpolator()

        binding.cardPreview.startAnimation(animationSet)
        binding.btnAddCard.alpha = 0f
        binding.btnAddCard.visibility = View.VISIBLE
        binding.btnAddCard.animate()
            .setStartDelay(200)
            .alpha(1f)
            .start()

        binding.btnCancel.alpha = 0f
        binding.btnCancel.visibility = View.VISIBLE
        binding.btnCancel.animate()
            .setStartDelay(200)
            .alpha(1f)
            .start()
    }

    /**
     * The params object is reassigned and layout requested, and that new layout pass also re-runs
     * the keyboard listener.
     */
    fun setPreviewHeight(heightPx: Int) {
        val layoutParams = binding.cardPreview.layoutParams
        layoutParams.height = heightPx
        binding.cardPreview.layoutParams = layoutParams
        binding.cardPreview.requestLayout()
    }

    fun setPreviewWidth(widthPx: Int) {
        val layoutParams = binding.cardPreview.layoutParams
        layoutParams.width = widthPx
        binding.cardPreview.layoutParams = layoutParams
        binding.cardPreview.requestLayout()
    }

    fun openDialer() {
        // Returns silently if no command has been emitted yet.
        val ussdCode = viewModel.ussdCommand.value ?: return
        val uri = Uri.fromParts("tel", ussdCode, null)
        val intent = Intent(Intent.ACTION_DIAL, uri)
        startActivity(intent)
    }

    override fun isEdgeToEdgeSupported(): Boolean = false

    override fun shouldShowCallDialog(): Boolean = false

    /**
     * INVISIBLE rather than GONE keeps the views measured, so the keyboard listener can read the
     * preview's width and y position and the button height before the reveal.
     */
    fun hidePreviewViews() {
        binding.cardPreview.visibility = View.INVISIBLE
        binding.btnAddCard.visibility = View.INVISIBLE
        binding.btnCancel.visibility = View.INVISIBLE
    }


    /**
     * The keyboard height is inferred as the root view height minus the visible frame, e.g. 2000 −
     * 1200 = 800 px, which counts as shown.
     */
    fun setupKeyboardListener() {
        val root = findViewById<View>(R.id.root_layout)
        // Captured by the listener lambda; it holds the room below the preview's top, less the add
        // button and a 16 dp gap.
        var maxMargin = 0
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root.rootView.height
            val keypadHeight = screenHeight - (rect.bottom - rect.top)
            var width = binding.cardPreview.width
            width = min(width, maxWidthPx)
            // Clamps an over-wide preview on any layout pass, shown keyboard or not.
            if (binding.cardPreview.width > maxWidthPx) setPreviewWidth(maxWidthPx)
            // The keyboard counts as shown once it hides more than 100px of the window
            if (keypadHeight > 100) {
                // First appearance only: the height is the smaller of width / ratio and the free
                // room, e.g. width 350 gives 194, but a maxMargin of 150 yields 150.
                if (!keyboardVisible && !layoutAdjusted) {
                    maxMargin =
                        (rect.bottom - rect.top - binding.cardPreview.y - binding.btnAddCard.height - dpToPxFloat(16f)).toInt()
                    keyboardVisible = true
                    var calcMaxheight=(width/itemRatio).toInt()
                    setPreviewHeight(if(maxMargin>calcMaxheight)calcMaxheight else maxMargin )
                    animatePreviewIn()
                    layoutAdjusted = true
                }
            } else {
                // Only the visibility flag resets; layoutAdjusted stays true, so hiding and
                // reopening the keyboard does not resize again.
                keyboardVisible = false
            }
        }
    }

    private fun showPreview() {
        if (!keyboardVisible) {
            bindingOrNull?.cardPreview?.apply {
                setPreviewHeight((width / itemRatio).toInt())
                animatePreviewIn()
            }
        }
    }

    private fun pickImage() {
        galleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }


    /**
     * The three callbacks post to LiveData, which also works from a background thread. Their
     * values end up in the card number field, the error dialog and the expiry field respectively.
     */
    private fun uploadCardImage(uri: Uri) {
        CardImageReader.readCard(this@AddCardOfflineActivity, uri,
            {
                viewModel.loadingState.postValue(it)
            }, {
                viewModel.expiryErrorState.postValue(it)
            },
            { result ->
                viewModel.scanResultReady.postValue(result)
            })
        // Set right after starting the read. Posted values are delivered to observers later on the
        // main thread, so the error dialog finds this URI.
        viewModel.cardImageUri = uri
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume so tags are only captured while the screen is in the foreground.
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    override fun onResume() {
        super.onResume()
        NfcAdapter.getDefaultAdapter(this)?.enableReaderMode(this, this, readerFlags, null)
        // Restores the tip after returning, e.g. from NFC settings, if a read was in progress; if
        // NFC is still off or missing, it clears the scanning flag instead.
        if (viewModel.isScanning) {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            if (nfcAdapter != null && nfcAdapter.isEnabled) {
                nfcTipDialog?.dismiss()
                nfcTipDialog = TipNFCDialog(object : TipNFCDialog.DismissListener {

                    override fun onDismiss() {
                        viewModel.isScanning = false// reset the flag to false when dismiss dialog
                    }
                })
                nfcTipDialog!!.show(supportFragmentManager, TipNFCDialog::class.java.name)
            } else {
                nfcTipDialog?.dismiss()
                viewModel.isScanning = false
            }
        }
    }

    /**
     * Called by the NFC stack off the main thread; a null tag is ignored.
     */
    override fun onTagDiscovered(tag: Tag?) {
        tag?.let { viewModel.readCard(it) }
    }
}
