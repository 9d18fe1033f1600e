/*
 * Runs a face-verification screen: a draggable bottom sheet explains the step and links to two
 * offer documents, and the verify button requests camera permission before a face-capture SDK
 * screen opens. The permission's onConfirm callback calls viewModel.startFlow(), any verifyStarted
 * emission builds and launches the capture, and its FACE_PORTRAIT bitmap goes to
 * viewModel.verifyFace. VerifyViewModel drives the rest through the LiveData wired in
 * observeViewModel, and each emission opens a loading, process, success or error dialog or
 * navigates away. Status dialogs share one fragment tag, while the loading dialog adds a
 * "_loading" suffix so it can be looked up and dismissed on its own. The optional return URL extra
 * decides where a successful verification leads.
 */
package uz.click.evo.ui.identification.info

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.widgets.WidgetUpdateWorker
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.R
import uz.click.evo.databinding.ActivityIdentificationVerifyBinding
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.IdentificationAnalyticsEvent
import uz.myid.android.sdk.StatusMode
import uz.myid.android.sdk.VerifyViewModel
import uz.myid.android.sdk.indexesOf
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.MyIdResultListener
import uz.myid.android.sdk.capture.model.MyIdBuildMode
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdGraphicFieldType
import uz.myid.android.sdk.capture.model.MyIdImageFormat
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetails
import uz.myid.android.sdk.capture.model.MyIdResidentType
import uz.myid.android.sdk.capture.model.MyIdResolution
import uz.myid.android.sdk.capture.takeUserResult

/**
 * The view-binding inflate function is handed to the base class, which supplies the binding and
 * bindingOrNull members used throughout.
 */
class IdentificationVerifyActivity : Hilt_IdentificationVerifyActivity<ActivityIdentificationVerifyBinding>(
    ActivityIdentificationVerifyBinding::inflate,
) {

    companion object {
        private const val KEY_RETURN_URL = "KEY_RETURN_URL"
        private const val TAG = "IdentificationVerify"

        /**
         * returnUrl may be null. It is stored under KEY_RETURN_URL and read again by
         * navigateAfterSuccess, where null or empty means no return target, and by
         * onReturnUrlRequested, which passes it on unchanged.
         */
        fun createIntent(activity: Activity, returnUrl: String?): Intent {
            return Intent(activity, IdentificationVerifyActivity::class.java).apply {
                putExtra(KEY_RETURN_URL, returnUrl)
            }
        }
    }

    /**
     * viewModels() creates the model lazily on first access and scopes it to this activity, so it
     * outlives configuration changes while the views do not.
     */
    override val viewModel: VerifyViewModel by viewModels()

    /**
     * Read in two places: startMyIdCapture takes its locale, and both offer links take
     * getConfig().key. As a lateinit field it throws if it is read before injection.
     */
    @Inject
    lateinit var localeConfiguration: LocalizationManager

    /**
     * One client per activity instance. It is used only to turn the config into the capture
     * intent.
     */
    private val myIdClient = MyIdClient()

    /**
     * Built as a property initializer, so it exists before any call to startMyIdCapture launches
     * it.
     */
    private val resultLauncher =
        takeUserResult(
            object : MyIdResultListener {
                // Only the FACE_PORTRAIT image is passed on. If the result has none, verifyFace is not
                // called and this callback leads to no dialog.
                override fun onSuccess(result: MyIdResult) {
                    val portrait: Bitmap? =
                        result.getGraphicFieldImageByType(MyIdGraphicFieldType.FACE_PORTRAIT)
                    portrait?.let { viewModel.verifyFace(it) }
                }

                // Failures are only logged, so no dialog appears and the screen stays as it was. A
                // null message is logged as an empty string.
                override fun onError(e: MyIdException) {
                    Log.e(TAG, e.message.orEmpty())
                }

                // Exiting the capture screen only writes a debug log, and the view model is not
                // told.
                override fun onUserExited() {
                    Log.d(TAG, "Exit")
                }
            },
        )

    /**
     * Assigned at the start of setupBottomSheet. applySheetHeights reads it, which is safe only
     * because it is called from that method after the assignment.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * setupBottomSheet must come before anything that touches bottomSheetBehavior. Observers are
     * registered last, so a LiveData value delivered later finds the views and listeners ready.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        // 0 as an ARGB color int is fully transparent, so the content shows through the status
        // bar.
        setStatusBarColor(0)
        setupInsets(binding.insetsContainer)
        setupBottomSheet()
        setupTermsText()
        binding.verifyButton.setOnClickListener(::onVerifyClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        observeViewModel()
    }

    /**
     * Runs on every start, not only the first. That includes coming back from the capture screen
     * or from the settings page opened by the permission dialog.
     */
    public override fun onStart() {
        super.onStart()
        viewModel.showFailure()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // Captured once and reused by the delayed layout listener. The toolbar height is
        // dpToPx(this, 50) plus this value: with 150 and 60 the toolbar becomes 210 pixels tall.
        val statusBarHeight = ContextColors.statusBarHeight(this)
        val toolbarParams = binding.toolbar.layoutParams as LinearLayout.LayoutParams
        toolbarParams.height = ContextColors.dpToPx(this, 50) + statusBarHeight
        binding.toolbar.layoutParams = toolbarParams
        // The sheet heights depend on measured views, so wait for the first layout pass if needed.
        binding.contentContainer.apply {
            // A laid-out view with no pending layout already has valid heights. Otherwise a
            // one-shot listener waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                applySheetHeights(statusBarHeight)
            } else {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // The listener removes itself, so the heights are applied once. Later
                            // layout changes, such as the terms text reflowing, do not update the
                            // peek height.
                            view.removeOnLayoutChangeListener(this)
                            applySheetHeights(statusBarHeight)
                        }
                    },
                )
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Only the expanded and hidden states touch the toolbar background. Every
                    // other state leaves it as onSlide set it.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> binding.toolbarBackground.show()
                        BottomSheetBehavior.STATE_HIDDEN -> binding.toolbarBackground.hide()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // slideOffset is 0 at the peek height and grows toward 1 as the sheet expands.
                    // The background is shown as soon as the sheet moves up and hidden when it
                    // settles exactly back at 0.
                    if (slideOffset > 0f && binding.toolbarBackground.isGone) {
                        binding.toolbarBackground.show()
                    } else if (slideOffset == 0f && binding.toolbarBackground.isVisible) {
                        binding.toolbarBackground.hide()
                    }
                    // Alpha and the color blend both follow the offset directly. At 0.5 the
                    // background is half opaque, and 0.5 is the ratio passed to blendColors for
                    // the white and tabUnselectedText colors.
                    binding.toolbarBackground.alpha = slideOffset
                    val textColor =
                        ContextColors.blendColors(
                            this@IdentificationVerifyActivity,
                            ContextColors.getColor(this@IdentificationVerifyActivity, R.color.white),
                            ContextColors.getColor(this@IdentificationVerifyActivity, R.color.tabUnselectedText),
                            slideOffset,
                        )
                    binding.titleText.setTextColor(textColor)
                    ImageViewCompat.setImageTintList(binding.closeButton, ColorStateList.valueOf(textColor))
                }
            },
        )
    }

    /**
     * Heights come from measured views, so this runs either straight away or from the one-shot
     * layout listener in setupBottomSheet.
     */
    private fun applySheetHeights(statusBarHeight: Int) {
        // Returns without changes when there is no binding, so the binding reads below only run
        // after that check.
        if (bindingOrNull()?.termsContainer == null) return
        // The peek leaves l out of c. For example, with c at 600 and l at 200 the peek is 400.
        // With ContextColors.dpToPx(this, 80) at 240 and a status bar of 60, e becomes 500 tall.
        val peekHeight = binding.contentContainer.height - binding.termsContainer.height
        bottomSheetBehavior.setPeekHeight(peekHeight)
        val contentParams = binding.sheetContent.layoutParams as FrameLayout.LayoutParams
        contentParams.height = binding.termsContainer.height + ContextColors.dpToPx(this, 80) + statusBarHeight
        // Reassigning layoutParams makes the view request a new layout, so the new height takes
        // effect.
        binding.sheetContent.layoutParams = contentParams
    }

    /**
     * Builds the consent text with two tappable phrases. Each start index from indexesOf gets a
     * span as long as its phrase: a 12-character phrase found at 30 covers 30 up to 42, end
     * exclusive.
     */
    private fun setupTermsText() {
        val textView = binding.termsText
        val fullText = getString(R.string.identification_verify_terms)
        val publicOfferText = getString(R.string.public_offer)
        val offerWalletText = getString(R.string.identification_verify_offer_wallet)
        // Any exception while building the spans, such as setSpan rejecting a range past the end
        // of the text, falls back to the plain text with no links.
        try {
            val publicOfferIndexes = fullText.indexesOf(publicOfferText, true)
            val offerWalletIndexes = fullText.indexesOf(offerWalletText, true)
            val spannableString = SpannableString(fullText)
            val publicOfferClickableSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The locale key comes from the current config at tap time, not from when
                        // the span was created.
                        DeepLinkNavigator.openPublicOffer(
                            this@IdentificationVerifyActivity,
                            localeConfiguration.getConfig().key,
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super keeps the platform link color. Only the underline is forced on.
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }
            publicOfferIndexes.forEach { start ->
                spannableString.setSpan(
                    publicOfferClickableSpan,
                    start,
                    start + publicOfferText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            val offerWalletClickableSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        DeepLinkNavigator.openOfferWallet(
                            this@IdentificationVerifyActivity,
                            localeConfiguration.getConfig().key,
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }
            offerWalletIndexes.forEach { start ->
                spannableString.setSpan(
                    offerWalletClickableSpan,
                    start,
                    start + offerWalletText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            textView.text = spannableString
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
            // transparent highlight hides the pressed background that would otherwise flash over
            // the link.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            textView.text = fullText
        }
    }

    /**
     * Observers follow the activity lifecycle, so they deliver only while it is started.
     * statusMessage opens the success dialog and ignores its string. errorNoteEvent, retryEvent
     * and successNoteEvent all open the error dialog with the emitted text. loadingVisible opens
     * the document-type picker, and secondaryState drives the button's loading look.
     */
    private fun observeViewModel() {
        viewModel.loadingState.observe(this, ::onLoadingChanged)
        viewModel.statusMessage.observe(this, ::onSuccessShown)
        viewModel.resultMessage.observe(this, ::onProcessDialogMessage)
        viewModel.errorNoteEvent.observe(this, ::onErrorMessage)
        viewModel.retryEvent.observe(this, ::onFailureMessage)
        viewModel.successNoteEvent.observe(this, ::errorStatusDialog)
        viewModel.loadingVisible.observe(this, ::onReturnUrlRequested)
        viewModel.secondaryState.observe(this, ::onButtonEnabledChanged)
        viewModel.verifyStarted.observe(this, ::onStartVerificationChanged)
        viewModel.finishedEvent.observe(this, ::onMainRouteRequested)
    }

    fun requestCameraPermission() {
        // Callbacks a and d both show the denied dialog. Only b continues, by calling
        // viewModel.startFlow().
        PermissionHelper.requestFromActivity(
            this,
            arrayOf("android.permission.CAMERA"),
            object : ScreenCallbacks2 {
                override fun onDismiss() {
                    showPermissionDeniedDialog()
                }

                override fun onShow() {
                    showPermissionDeniedDialog()
                }

                // The only path in this activity that calls viewModel.startFlow().
                override fun onConfirm() {
                    viewModel.startFlow()
                }
            },
        )
    }

    /**
     * The settings action opens this app's details page through a "package:" URI built from
     * packageName. The dialog is dismissed after the activity starts.
     */
    fun showPermissionDeniedDialog() {
        val errorDialog =
            EvoAlertDialog.newInstance(
                title = getString(R.string.camera_permission_required),
                successButtonText = getString(R.string.settings),
                errorButtonText = getString(R.string.cancel),
            )

        errorDialog.listener =
            object : DialogCallback2 {
                override fun onSuccess() {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        },
                    )
                    errorDialog.dismiss()
                }

                override fun onCancel() {
                    errorDialog.dismiss()
                    // Forwards a back press to the dispatcher, so any registered callbacks or the
                    // default back handling run after the dialog closes.
                    onBackPressedDispatcher.onBackPressed()
                }
            }

        errorDialog.show(supportFragmentManager, errorDialog.tag)
    }

    private fun startMyIdCapture() {
        // showFinalState is called before the capture screen is built and launched.
        viewModel.showFinalState()
        val organizationDetails =
            MyIdOrganizationDetails(
                "+998710000000",
            )
        // The config is rebuilt on each call, so a locale change between attempts is picked up.
        // The result reaches the listener in resultLauncher.
        val config =
            MyIdConfig
                .Builder("")
                .withThreshold(0.1f)
                .withBuildMode(MyIdBuildMode.PRODUCTION)
                .withEntryType(MyIdEntryType.FACE)
                .withResidency(MyIdResidentType.RESIDENT)
                .withLocale(localeConfiguration.getLocale())
                .withCameraShape(MyIdCameraShape.CIRCLE)
                .withResolution(MyIdResolution.RESOLUTION_720)
                .withImageFormat(MyIdImageFormat.JPG)
                .withOrganizationDetails(organizationDetails)
                .build()

        val intent = myIdClient.createIntent(this, config)
        resultLauncher.launch(intent)
    }

    /**
     * Shows or dismisses the loading dialog found by the "_loading" tag. A true value while one is
     * added and visible does nothing, so repeated emissions do not stack dialogs.
     */
    private fun showLoadingDialog(it: Boolean) {
        if (it) {
            val existingDialog =
                supportFragmentManager.findFragmentByTag(
                    IdentificationStatusDialog::class.java.name + "_loading",
                )

            if (existingDialog != null && (existingDialog.isAdded && existingDialog.isVisible)) {
                return
            }

            val statusDialog =
                IdentificationStatusDialog.newInstance(
                    state = StatusMode.PROCESS,
                    mainTitle = getString(R.string.loadingTitle),
                    subTitle = getString(R.string.loadingDescription),
                )

            // Back presses and outside taps cannot remove it, so only a false emission on
            // loadingState dismisses it.
            statusDialog.isCancelable = false
            statusDialog.show(
                supportFragmentManager,
                IdentificationStatusDialog::class.java.name + "_loading",
            )

            // showMyIdState runs only the first time a loading dialog is actually shown. Repeats that hit the
            // guard above do not count.
            if (isInitialLoad) {
                viewModel.showMyIdState()

                isInitialLoad = false

                return
            }
        } else {
            (
                supportFragmentManager.findFragmentByTag(
                    IdentificationStatusDialog::class.java.name + "_loading",
                ) as DialogFragment?
            )?.dismiss()
        }
    }

    /**
     * Both the button and a dismissal finish the activity. The subtitle is the text emitted by
     * resultMessage.
     */
    fun showProcessDialog(it: String) {
        val statusDialog =
            IdentificationStatusDialog.newInstance(
                state = StatusMode.PROCESS,
                mainTitle = getString(R.string.identification_process_title),
                subTitle = it,
                primaryButtonTitle = getString(R.string.identification_success_confirm),
            )

        statusDialog.listener =
            object : IdentificationStatusDialog.StatusActionListener {
                override fun onPrimaryAction() {
                    finish()
                }

                override fun onDismiss() {
                    finish()
                }
            }

        // Uses the tag shared by all status dialogs, not the "_loading" one, so showLoadingDialog
        // never finds or dismisses it.
        statusDialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    fun showSuccessDialog() {
        val statusDialog =
            IdentificationStatusDialog.newInstance(
                state = StatusMode.SUCCESS,
                mainTitle = getString(R.string.identification_verify_success_title),
                subTitle = getString(R.string.identification_verify_success_description),
                primaryButtonTitle = getString(R.string.identification_success_confirm),
                skipButtonTitle = getString(R.string.identification_success_skip),
                additionalNote = getString(R.string.identification_success_note),
            )

        statusDialog.listener =
            object : IdentificationStatusDialog.StatusActionListener {
                // Only the primary button tracks the event and calls showVerifyResult. Dismissing navigates without them.
                override fun onPrimaryAction() {
                    trackAppsFlyerEvent(IdentificationAnalyticsEvent.SuccessIdentification.INSTANCE)
                    viewModel.showVerifyResult()
                    onSuccessNavigate()
                }

                override fun onDismiss() {
                    onSuccessNavigate()
                }
            }

        statusDialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    private fun navigateAfterSuccess() {
        // Read from the intent that launched this activity, as stored by createIntent.
        val returnUrl = intent.getStringExtra(KEY_RETURN_URL)
        // With no return URL the activity opens the new root and closes. Otherwise DeepLinkNavigator.openLink gets the URL and
        // this activity stays open.
        if (returnUrl.isNullOrEmpty()) {
            val intent = NavigationIntents.createNewRootIntent(this)
            startActivity(intent)
            finish()
        } else {
            DeepLinkNavigator.openLink(this, returnUrl)
        }
    }

    /**
     * Shared by three LiveData streams, with the emitted string as the subtitle. Tapping the
     * button leaves the screen after reporting, and a dismissal closes it without reporting.
     */
    private fun errorStatusDialog(it: String) {
        val statusDialog =
            IdentificationStatusDialog.newInstance(
                state = StatusMode.ERROR,
                mainTitle = getString(R.string.identification_error_title),
                subTitle = it,
                primaryButtonTitle = getString(R.string.identification_success_confirm),
            )

        statusDialog.listener =
            object : IdentificationStatusDialog.StatusActionListener {
                // Only the primary button reports "failed_verify" through showPrimaryStatus. The skip action
                // opens the new root instead, and dismissal just closes.
                override fun onPrimaryAction() {
                    viewModel.showPrimaryStatus("failed_verify")
                    finish()
                }

                override fun onSkipAction() {
                    // The new-root intent is started first, then this activity finishes, so it
                    // does not stay in the back stack.
                    val intent = NavigationIntents.createNewRootIntent(this@IdentificationVerifyActivity)
                    startActivity(intent)
                    finish()
                }

                override fun onDismiss() {
                    finish()
                }
            }

        statusDialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
        // showStatus is called as soon as the dialog is shown, before the user chooses anything.
        viewModel.showStatus("failed_verify")
    }

    private fun onVerifyClicked(view: View) {
        // showSuccess is called right away, whatever the permission outcome.
        requestCameraPermission()
        viewModel.showSuccess()
    }

    private fun onCloseClicked(view: View) {
        // Closes without telling the view model.
        finish()
    }

    /**
     * Becomes false once the first loading dialog has been shown and showMyIdState has been called.
     */
    private var isInitialLoad = true

    private fun onLoadingChanged(it: Boolean) {
        showLoadingDialog(it)
    }

    private fun onButtonEnabledChanged(it: Boolean) {
        // secondaryState switches the verify button's own loading look and does not touch the
        // loading dialog.
        binding.verifyButton.isLoading = it
    }

    private fun onSuccessShown(it: String) {
        showSuccessDialog()
    }

    private fun onFailureMessage(it: String) {
        errorStatusDialog(it)
    }

    private fun onErrorMessage(it: String) = errorStatusDialog(it)

    private fun onProcessDialogMessage(it: String) {
        showProcessDialog(it)
    }

    private fun onMainRouteRequested(it: Boolean) {
        // The Boolean is ignored. NEW_TASK together with CLEAR_TASK clears the whole current task,
        // so this activity goes away without an explicit finish().
        WidgetUpdateWorker.enqueueAll(this)
        val intent = Intent(this, MainRouterActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun onReturnUrlRequested(it: Boolean) {
        // Passes the raw return URL extra, which may be null, plus the face image path and app-id
        // flag held by the view model. This activity is not finished here.
        ComposeNavigator.startPickDocumentType(
            this,
            intent.getStringExtra(KEY_RETURN_URL),
            viewModel.faceImagePath,
            viewModel.isRequireAppId,
        )
    }

    private fun onStartVerificationChanged(it: Boolean) {
        // Any emission, true or false, builds and launches a new capture.
        startMyIdCapture()
    }

    private fun onSuccessNavigate() {
        // Used by both the success dialog's primary action and its dismissal.
        navigateAfterSuccess()
    }
}
