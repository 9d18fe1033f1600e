/*
 * Lets the user add or edit a loyalty card, either by typing the card number or by scanning a
 * barcode with the camera. initContent chooses add or edit mode from the intent extras, wires the
 * buttons and gets the ProcessCameraProvider asynchronously, then binds a preview and an image
 * analysis use case through restartCamera. Frames are analyzed on a single-thread executor by a
 * BarcodeAnalyzer whose callback writes any all-digit value into the card number field and unbinds
 * the camera. Saving, loading state, loaded card data and torch state flow through the view
 * model's LiveData, which observeViewModel watches. Camera permission is checked on every onStart.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.text.Editable
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.text.isDigitsOnly
import com.google.mlkit.vision.barcode.common.Barcode
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.databinding.ActivityAddLoyaltyCardBinding
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.BarcodeAnalyzer
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.CameraCaptureException
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DetectedBarcodes
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.FrameAnalyzer
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.UiEvent
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.hasActivityPermissions
import uz.myid.android.sdk.requestActivityPermissions
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class AddLoyaltyCardActivity : Hilt_AddLoyaltyCardActivity<ActivityAddLoyaltyCardBinding>(ActivityAddLoyaltyCardBinding::inflate) {

    companion object {
        /**
         * Builds an add-mode intent. The ICON, PARTNER_ID and TITLE keys are read back in
         * initContent and in the save click, and any of them may be null.
         */
        fun createAddIntent(context: Context, icon: String?, partnerId: String?, title: String?) =
            Intent(
                context,
                AddLoyaltyCardActivity::class.java
            ).apply {
                putExtra("ICON", icon)
                putExtra("PARTNER_ID", partnerId)
                putExtra("TITLE", title)
            }

        /**
         * The presence of this extra alone makes initContent choose edit mode.
         */
        fun createEditIntent(context: Context, loyaltyCardData: LoyaltyCardData) =
            Intent(context, AddLoyaltyCardActivity::class.java).apply {
                putExtra("EDIT_LOYALTY_CARD", loyaltyCardData)
            }
    }

    override val viewModel: AddLoyaltyCardViewModel by viewModels()

    // 1 = back camera, 0 = front camera
    private var lensFacing = 1
    /**
     * Set by bindPreview and used by the expandedState observer, so torch toggles before the first
     * bind have no effect.
     */
    private var camera: Camera? = null
    /**
     * Stays null until the provider future completes, and the bind methods return without doing
     * anything while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Created in initContent and shut down in onDestroy. The image analyzer lambda runs on this
     * thread.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Replaced on every bindImageAnalysis call after the previous analyzer is stopped.
     */
    private var barcodeAnalyzer: FrameAnalyzer? = null
    /**
     * Built once in initContent from lensFacing and force-unwrapped by both bind methods, so they
     * must not run before it is set.
     */
    private var useCaseGroup: CameraSelector? = null
    /**
     * Resolved background color used to tint the generic logo.
     */
    private var themeColor: Int = 0

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorResIds.egpBackgroundColor)
        // Edit mode depends only on whether the extra is present. The Opened event receives true
        // in add mode.
        val isEditing = intent.hasExtra("EDIT_LOYALTY_CARD")
        sendEvent(UiEvent.Opened(!isEditing))
        // Get the theme color
        val typedValue = TypedValue()
        theme.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        themeColor = typedValue.data

        // Cleared first so that only the other_logo case below ends up tinted.
        binding.logoImage.colorFilter = null

        if (isEditing) {
            binding.titleText.text = getString(StringRes.loyalty_card_edit)
            // If the extra is not a LoyaltyCardData, initContent returns here and skips the
            // observers, listeners and camera setup.
            val loyaltyCard = intent?.extras?.get("EDIT_LOYALTY_CARD") as? LoyaltyCardData ?: return
            viewModel.startEditing(loyaltyCard)

        } else {
            binding.titleText.text = getString(StringRes.loyalty_card_add)
            viewModel.pendingKey = intent?.extras?.get("PARTNER_ID") as? String
            // Save stays disabled until the card number field has text. The watcher below enables
            // it.
            binding.saveButton.disableButton()

            val icon = intent?.extras?.get("ICON") as? String

            Glide.with(binding.logoImage).load(icon).into(binding.logoImage)
            // Icons whose string contains other_logo are tinted with the theme color.
            if (icon?.contains("other_logo") == true) {
                binding.logoImage.setColorFilter(themeColor)
            }
        }

        observeViewModel()

        binding.torchButton.setOnClickListener {
            // Only flips view model state. The torch itself changes in the expandedState observer.
            viewModel.toggleExpand()
        }

        binding.backButton.setOnClickListener {
            // Goes through the dispatcher so the back handler registered in onInitialize runs.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.clearButton.setOnClickListener {
            // Rebinds the camera, which onCardNumberDetected unbound. Emptying the field then
            // disables Save through the text watcher.
            restartCamera()
            binding.clearButton.hide()
            binding.cardNumberInput.setText("")
        }

        binding.saveButton.setOnClickListener {
            // Read at click time. An edit intent carries no TITLE, so the event gets an empty
            // string in edit mode.
            val title = intent?.extras?.get("TITLE") as? String
            sendEvent(UiEvent.SaveClicked(
                title = title.orEmpty(),
                isFirst = !isEditing
            ))
            // Passes the raw text of both fields, so any checking is up to the view model.
            viewModel.onSubmitClick(binding.titleInput.text.toString(), binding.cardNumberInput.text.toString())
        }

        binding.cardNumberInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables Save, including non-digits typed by hand.
                if (binding.cardNumberInput.length() != 0)
                    binding.saveButton.enableButton() else binding.saveButton.disableButton()
            }
        })

        // A single thread means frames are analyzed one at a time, in order.
        cameraExecutor = Executors.newSingleThreadExecutor()

        useCaseGroup = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // Runs on the main executor, so the first bind happens on the main thread. If the future
        // fails, the error is logged and no camera is bound.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                restartCamera()
            } catch (e: ExecutionException) {
                Logger.logError(e)

            } catch (e: InterruptedException) {
                Logger.logError(e)
            }
        }, ContextCompat.getMainExecutor(this))

    }

    override fun onInitialize() {
        // In add mode, back returns to PickLoyaltyCardTypeActivity before finishing. In edit mode
        // it only finishes.
        LifecycleBinder.bindBackHandler(this, { true }) {
            if (!viewModel.isEditMode) {
                startActivity(Intent(this, PickLoyaltyCardTypeActivity::class.java))
            }
            finish()
        }
    }

    fun onSearchTextChanged(): AddLoyaltyCardViewModel = viewModel

    override fun isCallSupportEnabled() = false

    /**
     * Callers pass only non-empty lists. sourceSize comes from the first barcode's bounding box
     * and is null if that box is missing. Each all-digit value overwrites the field and calls
     * onCardNumberDetected, so the later one wins: for values ["ABC", "12345"] the field ends up
     * as "12345".
     */
    private fun showDetectedBarcodes(barcodes: List<Barcode>) {
        val boxes = mutableListOf<List<Point>>()
        val sourceSize = barcodes[0].boundingBox?.run { Size(width(), height()) }

        // Skip results while an alert dialog is shown
        if (FragmentHelper.findFragmentByTag(this, EvoAlertDialog::class.java.name) == null) {
            // Use only numeric values
            for (i in 0 until barcodes.size) {
                // Corner points are collected before the value check, so boxes are drawn even for
                // non-numeric barcodes.
                barcodes[i].cornerPoints?.let { boxes.add(it.toList()) }
                // A result without a raw value is skipped; later results and the overlay update still run.
                val rawValue: String = barcodes[i].rawValue ?: continue
                // TextUtils.isDigitsOnly returns true for an empty string, so the emptiness check
                // is needed to keep blank values out.
                if (rawValue.isDigitsOnly() && rawValue.isNotEmpty()) {
                    binding.cardNumberInput.setText(rawValue)
                    // Puts the caret at the end of the scanned number.
                    binding.cardNumberInput.setSelection(binding.cardNumberInput.length())
                    onCardNumberDetected()
                }
            }

            val detectItem = DetectedBarcodes(
                boxes,
                sourceSize,
            )

            // Only reached when no alert dialog is showing, so the overlay freezes while one is
            // shown.
            binding.barcodeOverlay.setDetectItem(detectItem)
        }
    }

    /**
     * unbindAll clears every use case first, then preview and analysis are bound again in that
     * order.
     */
    private fun rebindCamera() {
        cameraProvider?.apply {
            unbindAll()
            bindPreview()
            bindImageAnalysis()
        }
    }

    private fun bindImageAnalysis() {
        val cameraProvider =
            cameraProvider ?: return

        // Removes the previous analysis use case, if there is one, before a new one is built.
        imageAnalysis?.let { cameraProvider.unbind(it) }

        // stop previous analyzer
        barcodeAnalyzer?.stop()
        // An empty detection clears the overlay. Any other result goes to showDetectedBarcodes.
        barcodeAnalyzer = BarcodeAnalyzer(this, object : BarcodeAnalyzer.Callback {
            override fun onDetected(detectedItem: List<Barcode>) {
                when {
                    detectedItem.isEmpty() -> binding.barcodeOverlay.setDetectItem(null)
                    else -> {
                        showDetectedBarcodes(detectedItem)
                    }
                }
            }
        })

        imageAnalysis = ImageAnalysis.Builder()
            .build()
            .also {
                // Runs on cameraExecutor, not the main thread.
                it.setAnalyzer(cameraExecutor, { image ->
                    val flipX = lensFacing == 0
                    // Report axis inversion for better visualization
                    when (image.imageInfo.rotationDegrees) {
                        // For 0 or 180 degrees the frame size is passed as it is. Otherwise width
                        // and height are swapped, so a 640x480 frame rotated 90 degrees is
                        // reported as 480x640. Front-camera frames are mirrored through flipX.
                        0, 180 -> binding.graphicOverlay.setSourceSize(
                            image.width,
                            image.height,
                            flipX
                        )

                        else -> binding.graphicOverlay.setSourceSize(
                            image.height,
                            image.width,
                            flipX
                        )
                    }

                    // Only CameraCaptureException is caught here. It is logged and that frame
                    // produces no result.
                    try {
                        barcodeAnalyzer!!.analyze(image, binding.graphicOverlay)
                    } catch (e: CameraCaptureException) {
                        Logger.logErrorMessage("Failed to process image. Error: " + e.localizedMessage)
                    }
                })
            }

        // Bound to the same selector and the activity lifecycle, separately from the preview.
        cameraProvider.bindToLifecycle(this, useCaseGroup!!, imageAnalysis!!)

    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so coming back from the settings screen repeats the check.
        if (!hasActivityPermissions(Manifest.permission.CAMERA)) {
            requestCameraPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread once the activity is destroyed.
        cameraExecutor.shutdown()
    }

    /**
     * Kept so this preview can be unbound on its own the next time bindPreview runs.
     */
    private var preview: Preview? = null
    /**
     * Kept so bindImageAnalysis can unbind the previous analysis use case.
     */
    private var imageAnalysis: ImageAnalysis? = null
    private fun bindPreview() {
        val cameraProvider = cameraProvider ?: return

        preview?.let { cameraProvider.unbind(it) }
        preview = Preview.Builder().build()
        // Connects the camera output to the on-screen preview view.
        preview!!.setSurfaceProvider(binding.previewView.surfaceProvider)

        camera = cameraProvider.bindToLifecycle(
            this,
            useCaseGroup!!,
            preview!!
        ).apply {
            // The torch button's selected state mirrors the camera's torch state.
            cameraInfo.torchState.observe(this@AddLoyaltyCardActivity) { state ->
                if (state == null) {
                    // A null state is shown as torch off.
                    binding.torchButton.isSelected = false
                } else {
                    // 1 means the torch is on
                    binding.torchButton.isSelected = state == 1
                }
            }
        }
    }

    /**
     * Used when the permission flow is dismissed.
     */
    private fun hideCameraViews() {
        binding.scanContainer.hide()
        binding.cardContainer.hide()
        binding.torchButton.hide()
    }

    /**
     * The containers are hidden on every call, but the dialog is guarded by the view model's
     * isScanning flag, which nothing here resets, so it appears at most once while the view model
     * lives.
     */
    private fun showPermissionDeniedDialog() {
        binding.scanContainer.hide()
        binding.cardContainer.hide()

        if (!viewModel.isScanning) {
            binding.torchButton.hide()
            viewModel.isScanning = true
            EvoAlertDialog.newInstance(
                title = getString(StringRes.camera_permission_required),
                successButtonText = getString(StringRes.open_settings),
                errorButtonText = getString(StringRes.cancel)
            ).apply {
                listener = (object : DialogCallback2 {
                    override fun onCancel() {
                        dismiss()
                    }

                    override fun onSuccess() {
                        this@AddLoyaltyCardActivity.startActivity(
                            Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                                // Opens the system app-details settings for this package so the
                                // user can grant the camera permission.
                                data = Uri.fromParts("package", packageName, null)
                            })
                        dismiss()
                    }
                })
                show(supportFragmentManager, EvoAlertDialog::class.java.name)
            }
        }
    }

    private fun requestCameraPermission() {
        // On confirm the camera is bound, on dismiss the camera views are hidden, and on show the
        // settings dialog is displayed.
        requestActivityPermissions(arrayOf(Manifest.permission.CAMERA), object : ScreenCallbacks2 {
            override fun onConfirm() {
               restartCamera()
            }

            override fun onDismiss() {
                hideCameraViews()
            }

            override fun onShow() {
               showPermissionDeniedDialog()
            }
        })
    }

    private fun onCardNumberDetected() {
        // Stop the camera once a card number has been read
        cameraProvider?.unbindAll()
        // Lets the user start scanning again through the clear button.
        binding.clearButton.show()
    }

    private fun restartCamera() {
        // Delegates to rebindCamera.
        rebindCamera()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                // While loading, the save button shows its progress state.
                binding.saveButton.showLoading()
            } else {
                binding.saveButton.hideLoading()
            }
        }

        // Shows a non-cancelable dialog whose OK button closes the screen through
        // SavedDialogListener.
        viewModel.addSuccess.observe(this) {
            EvoAlertDialog.newInstance(
                title = getString(StringRes.loyalty_card_saved),
                inform = true,
                successButtonText = getString(StringRes.ok),
                isCancelable = false
            ).apply {
                listener = (SavedDialogListener(dialog = this, activity = this@AddLoyaltyCardActivity))
            }.show(supportFragmentManager, EvoAlertDialog::class.java.name)
        }

        // Shows a non-cancelable dialog titled with the loyalty_card_error string, and its OK
        // button also closes the screen.
        viewModel.editSuccess.observe(this) {
            EvoAlertDialog.newInstance(
                title = getString(StringRes.loyalty_card_error),
                inform = true,
                successButtonText = getString(StringRes.ok),
                isCancelable = false
            ).apply {
                listener = (ErrorDialogListener(dialog = this, activity = this@AddLoyaltyCardActivity))
            }.show(supportFragmentManager, EvoAlertDialog::class.java.name)
        }

        viewModel.cardData.observe(this) { loyaltyCard ->
            Glide.with(binding.logoImage).load(loyaltyCard.logo).into(binding.logoImage)
            // Fills both fields from the loaded card and moves both carets to the end.
            binding.cardNumberInput.setText(loyaltyCard.cardNumber)
            binding.titleInput.setText(loyaltyCard.title)

            binding.titleInput.setSelection(binding.titleInput.length())
            binding.cardNumberInput.setSelection(binding.cardNumberInput.length())
            // The tint is only added here. The filter cleared in initContent keeps other logos
            // untinted.
            if (loyaltyCard.logo?.contains("other_logo") == true) {
                binding.logoImage.setColorFilter(themeColor)
            }
        }

        // Drives the torch. While camera is still null this does nothing.
        viewModel.expandedState.observe(this) { isSuccess ->
            camera?.cameraControl?.enableTorch(isSuccess)
        }
    }

    /**
     * onCancel does nothing, since the dialog is created non-cancelable. OK dismisses the dialog
     * and finishes the activity.
     */
    class SavedDialogListener(
        private val dialog: EvoAlertDialog,
        private val activity: AddLoyaltyCardActivity
    ) : DialogCallback2 {
        override fun onCancel() {
        }

        override fun onSuccess() {
            dialog.dismiss()
            activity.finish()
        }
    }

    /**
     * Behaves the same as SavedDialogListener: OK dismisses and finishes, and cancel does nothing.
     */
    class ErrorDialogListener(
        private val dialog: EvoAlertDialog,
        private val activity: AddLoyaltyCardActivity
    ) : DialogCallback2 {
        override fun onCancel() {
        }

        override fun onSuccess() {
            dialog.dismiss()
            activity.finish()
        }
    }
}
