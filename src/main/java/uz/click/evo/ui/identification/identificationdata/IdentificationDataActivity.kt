/*
 * Runs the identity-data screen, a two-page pager whose first page marks the user as resident, and
 * turns the view model's LiveData events into dialogs and exits. initContent sets up the pager,
 * tabs, linked title and every observer, then calls initDocumentType last so the document type and
 * face-photo extras reach the view model only after the page-change callback exists. When the view
 * model asks for a photo, the camera permission request leads to a MyId face capture, and a
 * returned portrait goes back to the view model for upload. The status dialogs end the flow
 * through handleReturnUrl, handleBackResult or a new root screen.
 */
package uz.click.evo.ui.identification.identificationdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import uz.click.evo.databinding.ActivityIdentificationDataBinding
import uz.click.evo.ui.identification.identificationdata.passport.PassportScanFragment
import uz.click.evo.ui.identification.identificationdata.status.IdentificationErrorDialog
import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.R
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DocumentType2
import uz.myid.android.sdk.IdentificationDocumentType
import uz.myid.android.sdk.IdentificationAnalyticsEvent
import uz.myid.android.sdk.IdentityVerificationViewModel
import uz.myid.android.sdk.IdentityDataPagerAdapter
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StatusMode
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
 * The activity's base is built from the view binding's inflate function, so binding is ready when
 * initContent runs.
 */
class IdentificationDataActivity :
    Hilt_IdentificationDataActivity<ActivityIdentificationDataBinding>(ActivityIdentificationDataBinding::inflate) {
    /**
     * viewModels() scopes the view model to this activity, so its LiveData state outlives
     * configuration changes while plain fields here do not.
     */
    override val viewModel: IdentityVerificationViewModel by viewModels()

    private lateinit var pagerAdapter: IdentityDataPagerAdapter
    /**
     * Read by the title link's click and by launchMyIdCapture; reading it before it has been
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var localeConfiguration: LocalizationManager
    /**
     * Guards the one-time onSubmitEToken call in showLoading.
     */
    private var isFirstLoad = true

    /**
     * Builds the capture intent that resultLauncher starts in launchMyIdCapture.
     */
    private val myIdClient = MyIdClient()

    /**
     * Created as a property initializer, so the launcher exists before initContent and before any
     * permission callback can call launch.
     */
    private val resultLauncher =
        takeUserResult(
            object : MyIdResultListener {
                // A capture error is only logged; the user stays on this screen with no dialog.
                override fun onError(exception: MyIdException) {
                    Log.e(TAG, exception.message.orEmpty())
                }

                override fun onSuccess(result: MyIdResult) {
                    // If the result has no face portrait, the elvis return leaves onSuccess and
                    // nothing is uploaded.
                    val faceImageString =
                        result.getGraphicFieldImageByType(MyIdGraphicFieldType.FACE_PORTRAIT) ?: return
                    viewModel.uploadFacePhoto(faceImageString)
                }

                override fun onUserExited() {
                    Log.d(TAG, "Exit")
                }
            },
        )

    override fun shouldEnableRaspChecks(): Boolean = true

    /**
     * Setup order matters: the adapter and page callback come before the observers, and
     * initDocumentType runs last so that it can rely on both.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackground)
        val outValue = TypedValue()
        theme?.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        pagerAdapter =
            IdentityDataPagerAdapter(
                supportFragmentManager,
                lifecycle,
            )
        val viewPager = binding.viewPager
        // Swiping is off, so the page changes only through the tabs or setCurrentItem, and each
        // change still goes through onPageSelected.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = pagerAdapter
        // ViewPager2 holds its pages in a RecyclerView as its first child; turning nested
        // scrolling off there keeps the pager's list out of nested scrolling with its parents.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.isNestedScrollingEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // setResident receives true only while the first page is selected. All three calls repeat
                // on every page change, including the programmatic one in initDocumentType.
                viewModel.setResident(position == 0)
                viewModel.validateInputs()
                viewModel.onSubmitResident()
            }
        })
        // The mediator asks configureTab once for each adapter position, and tapping a tab selects
        // the matching page.
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // The continue button's enabled state follows isFormValid, which the page callback and
        // onStart recompute through validateInputs.
        viewModel.isFormValid.observe(this) { onButtonEnabledChanged(it) }
        binding.button.setOnClickListener { onContinueClick(it) }

        // The full title and the substring inside it that becomes the public-offer link.
        val orgNameText = getString(R.string.identification_data_title)
        val evoString = getString(R.string.identification_data_title_link)
        binding.titleText.apply {
            // Any exception while building the spans falls back to the plain title, which then has
            // no link.
            try {
                val orgNameSpan = SpannableString(orgNameText)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The link opens the public offer using the key of the current locale
                        // configuration.
                        DeepLinkNavigator.openPublicOffer(
                            this@IdentificationDataActivity,
                            localeConfiguration.getConfig().key,
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }

                // Every occurrence of the link text becomes clickable
                val positions =
                    orgNameText.indexesOf(
                        evoString,
                        true,
                    )
                positions.forEach {
                    // The end offset is start plus the link text's length. For example, a match at
                    // 10 with a 5-character link covers 10 to 15. EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge out of the span.
                    orgNameSpan.setSpan(
                        clickableSpan,
                        it,
                        it + evoString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                text = orgNameSpan
                // ClickableSpan only gets taps through LinkMovementMethod; the transparent
                // highlight hides the tap background.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            } catch (e: Exception) {
                text = orgNameText
            }
        }

        // Each event below opens a specific dialog or action. The scanner events pass on whether
        // an app id is required, and isLoading shows or hides the loading dialog.
        viewModel.photoRequired2.observe(this) { onCameraPermissionRequested(it) }
        viewModel.errorMessage.observe(this) { onErrorMessage(it.orEmpty()) }
        viewModel.unknownError.observe(this) { onErrorRetry(it) }
        viewModel.successMessage.observe(this) { onSuccessMessage(it.orEmpty()) }
        viewModel.declinedMessage.observe(this) { onProcessingMessage(it.orEmpty()) }
        viewModel.passportError.observe(this) { showPassportScanner(it) }
        viewModel.idCardError.observe(this) { showIdCardScanner(it) }
        viewModel.driverLicenseError.observe(this) { showDriverLicenseScanner(it) }
        viewModel.isLoading.observe(this) { onLoadingChanged(it) }
        // The guideline view acts as the back control and goes through the dispatcher, so any
        // registered back callbacks still apply.
        binding.guidelineEnd.setOnClickListener { onBackClick(it) }
        initDocumentType()
    }

    /**
     * The three scanner methods show the same fragment under one tag and differ only in the
     * document type and the app-id flag they pass.
     */
    private fun showPassportScanner(requireAppId: Boolean) {
        PassportScanFragment.newInstance(DocumentType2.PASSPORT, requireAppId)
            .show(supportFragmentManager, PassportScanFragment::class.java.name)
    }

    private fun showIdCardScanner(requireAppId: Boolean) {
        PassportScanFragment.newInstance(DocumentType2.ID_CARD, requireAppId)
            .show(supportFragmentManager, PassportScanFragment::class.java.name)
    }

    private fun showDriverLicenseScanner(requireAppId: Boolean) {
        PassportScanFragment.newInstance(DocumentType2.DRIVER_LICENSE, false)
            .show(supportFragmentManager, PassportScanFragment::class.java.name)
    }

    /**
     * The loading dialog uses a tag with a "_loading" suffix. The hide branch can then find it by
     * that tag without touching the status dialogs, which use the plain class name.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            val dialog =
                IdentificationStatusDialog.newInstance(
                    state = StatusMode.PROCESS,
                    mainTitle = getString(R.string.loadingTitle),
                    subTitle = getString(R.string.loadingDescription),
                )
            // Not cancelable, so back or an outside tap cannot remove it; only isLoading becoming
            // false does.
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name + "_loading")
            // onSubmitEToken runs only the first time loading is shown. The flag is a plain field, so a
            // recreated activity starts with it true again.
            if (isFirstLoad) {
                viewModel.onSubmitEToken()
                isFirstLoad = false
            }
        } else {
            // If no loading dialog is attached, the safe cast yields null and nothing is
            // dismissed.
            val dialog =
                supportFragmentManager.findFragmentByTag(
                    IdentificationStatusDialog::class.java.name + "_loading",
                ) as? DialogFragment
            dialog?.dismiss()
        }
    }

    /**
     * Primary dismisses the dialog and starts verification again. Dismissing it opens a new root
     * screen but leaves this activity unfinished.
     */
    private fun showErrorDialog() {
        val errorDialog =
            IdentificationErrorDialog().apply {
                listener =
                    object : IdentificationErrorDialog.ErrorActionListener {
                        override fun onPrimaryAction() {
                            dismiss()
                            viewModel.startVerification()
                        }

                        override fun onDismiss() {
                            this@IdentificationDataActivity.startActivity(NavigationIntents.createNewRootIntent(this@IdentificationDataActivity))
                        }
                    }
            }
        errorDialog.show(supportFragmentManager, IdentificationErrorDialog::class.java.name)
    }

    /**
     * Both listener paths end in finishWithResultOk, so the return URL, the caller result or the
     * main screen decides where the user goes next.
     */
    private fun showSuccessDialog(title: String) {
        val dialog =
            IdentificationStatusDialog.newInstance(
                state = StatusMode.SUCCESS,
                mainTitle = getString(R.string.identification_success_title),
                subTitle = title,
                primaryButtonTitle = getString(R.string.identification_success_confirm),
                skipButtonTitle = getString(R.string.identification_success_skip),
                additionalNote = getString(R.string.identification_success_note),
            )
        dialog.listener =
            object : IdentificationStatusDialog.StatusActionListener {
                // Only the primary action tracks the event and runs onPassportCheck; a plain dismiss goes straight to
                // finishWithResultOk.
                override fun onPrimaryAction() {
                    trackAppsFlyerEvent(IdentificationAnalyticsEvent.SuccessIdentification.INSTANCE)
                    viewModel.onPassportCheck()
                    finishWithResultOk()
                }

                override fun onDismiss() {
                    finishWithResultOk()
                }
            }
        dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    /**
     * The button reads confirm when the screen was opened for a result and close otherwise; both
     * actions go to finishFlow.
     */
    private fun showProcessingDialog(title: String) {
        val dialog =
            IdentificationStatusDialog.newInstance(
                state = StatusMode.PROCESS,
                mainTitle = getString(R.string.identification_process_title),
                subTitle = title,
                primaryButtonTitle = getString(if (viewModel.isForResult) R.string.identification_success_confirm else R.string.close),
            )
        dialog.listener =
            object : IdentificationStatusDialog.StatusActionListener {
                override fun onPrimaryAction() {
                    finishFlow()
                }

                override fun onDismiss() {
                    finishFlow()
                }
            }
        dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    private fun showVerificationResult(title: String) {
        val newTitle: String
        val event: String
        // isStatus takes precedence over isStatus2. Both isStatus and the fallback log "failed_verify", and
        // only isStatus2 alone gives "wrong_data". onRetryClick and onLaterClick use the same mapping.
        if (viewModel.isStatus) {
            newTitle = getString(R.string.identification_face_error_title)
            event = "failed_verify"
        } else if (viewModel.isStatus2) {
            newTitle = getString(R.string.identification_wrong_data_title)
            event = "wrong_data"
        } else {
            newTitle = getString(R.string.identification_error_title)
            event = "failed_verify"
        }
        // The skip button appears only when the screen was opened for a result; a null title
        // leaves it out.
        val dialog =
            IdentificationStatusDialog.newInstance(
                state = StatusMode.ERROR,
                mainTitle = newTitle,
                subTitle = title,
                primaryButtonTitle = getString(R.string.identification_error_confirm),
                skipButtonTitle = if (viewModel.isForResult) getString(R.string.later) else null,
            )
        dialog.listener =
            object : IdentificationStatusDialog.StatusActionListener {
                override fun onPrimaryAction() {
                    retryVerification()
                    dialog.dismiss()
                    // isStatus is read again after the retry steps and the dismiss, so signalPhotoMissing depends on
                    // the state at that point.
                    if (viewModel.isStatus) {
                        viewModel.signalPhotoMissing()
                    }
                }

                // Records the "main" action with the status event, then replaces the task with a
                // new root screen and finishes.
                override fun onSkipAction() {
                    viewModel.onActionStatusChanged("main", event)
                    val intent = NavigationIntents.createNewRootIntent(this@IdentificationDataActivity)
                    startActivity(intent)
                    finish()
                }

                // Runs the "later" tracking and returns RESULT_OK. Here FOR_RESULT carries
                // Activity.RESULT_OK, which is -1, while handleBackResult and handleReturnUrl put
                // 1.
                override fun onAltAction() {
                    laterVerification()
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            putExtra("FOR_RESULT", Activity.RESULT_OK)
                        },
                    )
                    finish()
                }

                override fun onDismiss() {
                }
            }
        dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
        // The status event is reported after the dialog is shown, with the same value the buttons
        // use.
        viewModel.onStatusChanged(event)
    }

    /**
     * Confirm opens this app's system details page, built from a "package" URI with packageName,
     * where the user can grant the camera permission; cancel only closes the dialog.
     */
    private fun showSettingsPermissionDialog() {
        val settingsDialog =
            EvoAlertDialog.newInstance(
                subTitle = getString(R.string.camera_permission_required),
                successButtonText = getString(R.string.settings),
                errorButtonText = getString(R.string.cancel),
            )
        settingsDialog.listener = object : DialogCallback2 {
            override fun onCancel() {
                settingsDialog.dismiss()
            }

            override fun onSuccess() {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                startActivity(intent)
                settingsDialog.dismiss()
            }
        }
        settingsDialog.show(supportFragmentManager, settingsDialog.tag)
    }

    private fun requestCameraPermission() {
        // Both callbacks other than b() lead to the settings prompt; only b() starts the capture,
        // and onSubmitPassport runs after the launch is requested.
        PermissionHelper.requestFromActivity(this, arrayOf(Manifest.permission.CAMERA), object : ScreenCallbacks2 {
            override fun onDismiss() {
                showSettingsPermissionDialog()
            }

            override fun onShow() {
                showSettingsPermissionDialog()
            }

            override fun onConfirm() {
                launchMyIdCapture()
                viewModel.onSubmitPassport()
            }
        })
    }

    /**
     * retryVerification, laterVerification and finishFlow only forward to onRetryClick,
     * onLaterClick and handleBackResult.
     */
    private fun retryVerification() {
        onRetryClick()
    }

    private fun laterVerification() {
        onLaterClick()
    }

    private fun finishFlow() {
        handleBackResult()
    }

    private fun handleBackResult() {
        // When isForResult is true, the caller receives RESULT_OK with FOR_RESULT = 1; otherwise the main
        // screen is opened. The activity finishes in both cases.
        if (viewModel.isForResult) {
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra("FOR_RESULT", 1)
                },
            )
        } else {
            openMainScreen()
        }
        finish()
    }

    private fun handleReturnUrl() {
        val returnUrl = intent.getStringExtra("KEY_RETURN_URL")
        when {
            // A non-null, non-empty return URL wins over isForResult. Unlike the other two branches, this
            // one does not call finish(), so the activity stays open.
            returnUrl?.isNotEmpty() == true -> {
                DeepLinkNavigator.openLink(this, returnUrl)
            }

            viewModel.isForResult -> {
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra("FOR_RESULT", 1)
                    },
                )
                finish()
            }

            else -> {
                openMainScreen()
                finish()
            }
        }
    }

    /**
     * The root intent from NavigationIntents; callers finish this activity themselves when needed.
     */
    private fun openMainScreen() {
        startActivity(
            NavigationIntents.createNewRootIntent(this),
        )
    }

    /**
     * Every success-dialog exit goes through the return-URL check first.
     */
    private fun finishWithResultOk() {
        handleReturnUrl()
    }

    /**
     * These adapters map each observed message onto its dialog; the retry flag is not used when
     * choosing the error dialog.
     */
    private fun onProcessingMessage(message: String) = showProcessingDialog(message)

    private fun onSuccessMessage(message: String) = showSuccessDialog(message)

    private fun onErrorMessage(message: String) = showVerificationResult(message)

    private fun onErrorRetry(retry: Boolean) = showErrorDialog()

    private fun onRetryClick() {
        val event: String
        val side: IdentificationAnalyticsEvent
        if (viewModel.isStatus) {
            event = "failed_verify"
            // Only isStatus selects RepeatIdentificationOnFailFace; every other case goes to
            // RepeatIdentificationOnFailData.
            side = IdentificationAnalyticsEvent.RepeatIdentificationOnFailFace.INSTANCE
        } else if (viewModel.isStatus2) {
            event = "wrong_data"
            side = IdentificationAnalyticsEvent.RepeatIdentificationOnFailData.INSTANCE
        } else {
            side = IdentificationAnalyticsEvent.RepeatIdentificationOnFailData.INSTANCE
            event = "failed_verify"
        }
        // The analytics event is tracked before the "repeat" action is reported to the view model.
        trackAppsFlyerEvent(side)
        viewModel.onActionStatusChanged("repeat", event)
    }

    /**
     * The event string follows the same isStatus and isStatus2 order as showVerificationResult,
     * but the tracked analytics event is always LaterIdentificationOnFailFace.
     */
    private fun onLaterClick() {
        val event = if (viewModel.isStatus) {
            "failed_verify"
        } else if (viewModel.isStatus2) {
            "wrong_data"
        } else {
            "failed_verify"
        }
        trackAppsFlyerEvent(IdentificationAnalyticsEvent.LaterIdentificationOnFailFace.INSTANCE)
        viewModel.onActionStatusChanged("later", event)
    }

    /**
     * Each photoRequired2 event starts a fresh permission request, whatever boolean it carries.
     */
    private fun onCameraPermissionRequested(require: Boolean) = requestCameraPermission()

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Position 0 is the citizen tab with the first-tab background; every other position gets
        // the foreigner label and the last-tab background.
        if (position == 0) {
            tab.text = getString(R.string.identification_tab_citizen)
            tab.view.background = ContextCompat.getDrawable(this, R.drawable.tab_first_background)
        } else {
            tab.text = getString(R.string.identification_tab_foreigner)
            tab.view.background = ContextCompat.getDrawable(this, R.drawable.tab_last_background)
        }
    }

    private fun onContinueClick(view: View) {
        // logAnalyticsEvent, onIdCheck and onContinueClicked run in this order on every tap.
        viewModel.logAnalyticsEvent(IdentificationAnalyticsEvent.StartIdentificationClicked.INSTANCE)
        viewModel.onIdCheck()
        viewModel.onContinueClicked()
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onButtonEnabledChanged(isEnabled: Boolean) {
        // The enabled look and state are delegated to the button's setEnabledState.
        binding.button.setEnabledState(isEnabled)
    }

    private fun onLoadingChanged(isLoading: Boolean) = showLoading(isLoading)

    /**
     * Sets up a face-only production capture for a resident, with the locale from
     * localeConfiguration, an ellipse frame, 720 resolution and JPG output. The result comes back
     * to resultLauncher's listener, where a face portrait is sent to uploadFacePhoto.
     */
    private fun launchMyIdCapture() {
        val builder =
            MyIdConfig.Builder(
                "",
            ).withThreshold(0.1f)
                .withBuildMode(MyIdBuildMode.PRODUCTION)
                .withEntryType(MyIdEntryType.FACE)
                .withResidency(MyIdResidentType.RESIDENT)
                .withLocale(localeConfiguration.getLocale())
                .withCameraShape(MyIdCameraShape.ELLIPSE)
                .withResolution(MyIdResolution.RESOLUTION_720)
                .withImageFormat(MyIdImageFormat.JPG)
                .withOrganizationDetails(MyIdOrganizationDetails("+998000000000"))
                .build()

        resultLauncher.launch(
            myIdClient.createIntent(this, builder),
        )
    }

    /**
     * onStart runs again each time the screen becomes visible, for example on return from the
     * settings page or the capture, so validation is recomputed then.
     */
    override fun onStart() {
        super.onStart()
        viewModel.validateInputs()
        viewModel.validateBirthDate()
    }

    /**
     * Reading params.value right away in the when forces the lazy at once. Example: with no
     * DOCUMENT extra it yields PASSPORT, and setDocumentType receives PASSPORT's code.
     */
    private fun initDocumentType() {
        val defaultType = IdentificationDocumentType.PASSPORT
        val params =
            lazy {
                (intent?.extras?.get("DOCUMENT") as? IdentificationDocumentType)
                    ?: defaultType
            }
        when (params.value) {
            // FOREIGNER_PINI only switches to the second page, which triggers onPageSelected; setDocumentType
            // is skipped for it.
            IdentificationDocumentType.FOREIGNER_PINI -> binding.viewPager.setCurrentItem(1, true)
            else -> viewModel.setDocumentType(params.value?.code ?: 0)
        }
        // If the intent has no "FACE_IMAGE" extra, this returns early, so setRequireAppId below never runs and
        // "key_require_app_id" is ignored. createIntent always puts FACE_IMAGE (an empty string by
        // default), so intents built there always reach setRequireAppId.
        viewModel.loadFacePhoto(
            intent.getStringExtra("FACE_IMAGE") ?: return,
        )
        // A missing extra reads as false.
        viewModel.setRequireAppId(intent.getBooleanExtra("key_require_app_id", false))
    }

    companion object {
        /**
         * Log tag for the capture callbacks.
         */
        private const val TAG = "IdentificationData"

        /**
         * Builds the launch intent with all four extras that initDocumentType and handleReturnUrl
         * read. Passing an empty returnUrl makes handleReturnUrl skip opening a link and fall
         * through to the isForResult check.
         */
        fun createIntent(
            activity: Activity,
            returnUrl: String,
            params: String = "",
            documentType: IdentificationDocumentType = IdentificationDocumentType.PASSPORT,
            requireAppId: Boolean,
        ): Intent =
            Intent(activity, IdentificationDataActivity::class.java).apply {
                putExtra("KEY_RETURN_URL", returnUrl)
                putExtra("FACE_IMAGE", params)
                putExtra("DOCUMENT", documentType)
                putExtra("key_require_app_id", requireAppId)
            }
    }
}
