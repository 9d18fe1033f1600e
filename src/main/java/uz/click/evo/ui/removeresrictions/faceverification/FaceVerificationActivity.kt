/*
 * Runs a face check through the MyID capture SDK and turns the view model's events into status
 * dialogs. On first creation the activity attaches its observers and launches capture; a captured
 * face portrait goes to viewModel.verifyFace, while an SDK error or the user leaving closes the
 * activity. Loading, success, retry, error and callback events from VerifyViewModel each open a
 * dialog. Its buttons restart capture, dial support, ask the view model to check restrictions, or
 * leave through openNextScreen. Dialogs are found again by their class-name tags, so any lookup
 * must use the same tag that was passed to show.
 */
package uz.click.evo.ui.removeresrictions.faceverification

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.click.evo.ui.removeresrictions.dialog.CallbackRequestStatusDialog
import uz.click.evo.ui.removeresrictions.dialog.FaceVerificationStatusDialog
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.BaseViewModelActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.InvoiceConfirmBinding
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.StatusMode
import uz.myid.android.sdk.VerifyViewModel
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

@AndroidEntryPoint
class FaceVerificationActivity : BaseViewModelActivity<InvoiceConfirmBinding>(InvoiceConfirmBinding::inflate) {
    companion object {
        /**
         * Builds the launch intent and always sets "key_is_reverify" to true. The return URL is
         * read back under "KEY_RETURN_URL" by showSuccessDialog, openNextScreen and the document
         * picker, so these key strings must stay identical.
         */
        fun newIntent(
            activity: Activity,
            returnUrl: String?,
            verifyType: String?,
            requireAppId: Boolean
        ): Intent {
            return Intent(activity, FaceVerificationActivity::class.java).apply {
                putExtra("KEY_RETURN_URL", returnUrl)
                putExtra("VERIFY_TYPE", verifyType)
                putExtra("key_require_app_id", requireAppId)
                putExtra("key_is_reverify", true)
            }
        }
    }

    @Inject
    lateinit var routeSpecificallyActivity: ActivityRouter

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    override val viewModel: VerifyViewModel by viewModels()
    private val myIdClient = MyIdClient()

    /**
     * Created as a property initializer, so it already exists before initContent calls
     * launchVerification. The SDK result comes back through this listener.
     */
    private val userResultLauncher =
        takeUserResult(object : MyIdResultListener {
            override fun onError(exception: MyIdException) {
                finish()
            }

            override fun onSuccess(result: MyIdResult) {
                // If the result has no face portrait, the callback returns without verifying and
                // without finishing, so the activity stays open with no dialog.
                val faceImg: Bitmap =
                    result.getGraphicFieldImageByType(MyIdGraphicFieldType.FACE_PORTRAIT) ?: return
                viewModel.verifyFace(faceImg)
            }

            override fun onUserExited() {
                finish()
            }
        })

    // The view model is notified only the first time the loading dialog is shown
    private var firstLoadPending = true

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.statusBarColor)
        observeViewModel()
        // Capture starts right away on first creation; the view model observers are attached first
        // so its events are already being handled.
        if (savedInstanceState == null) {
            launchVerification()
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(this) {
            setLoadingDialog(it)
        }
        viewModel.faceCheckState.observe(this) {
            updateLoadingState(it)
        }

        viewModel.statusMessage.observe(this) {
            showSuccessDialog(it)
        }

        viewModel.retryEvent.observe(this) {
            showFailureDialog(it)
        }

        viewModel.successNoteEvent.observe(this) {
            showFailureDialog(it, true)
        }

        viewModel.errorNoteEvent.observe(this) {
            showErrorDialog(it)
        }

        // Restarts the countdown, from viewModel.elapsedTime, on the status dialog currently shown
        // under the FaceVerificationStatusDialog tag. If no such dialog is attached, nothing
        // happens.
        viewModel.errorMessage4.observe(this) {
            val existingDialog =
                supportFragmentManager.findFragmentByTag(FaceVerificationStatusDialog::class.java.name) as? FaceVerificationStatusDialog
            existingDialog?.startCountdown(viewModel.elapsedTime)
        }

        // Shows the callback-request dialog with the elapsed time. Confirming opens the main
        // screen through the injected router, and cancelling dials support.
        viewModel.successEvent.observe(this) {
            val title = getString(ResourceIds7.callbackRequestTitle)
            val desc = getString(ResourceIds7.callbackRequestDescription)
            val alarm = viewModel.elapsedTime
            val dialog = CallbackRequestStatusDialog.create(
                title = title,
                subTitle = desc,
                btnText = getString(ResourceIds7.closeButton),
                time = alarm
            )
            dialog.setListener(object : CallbackRequestStatusDialog.ClickListener {
                override fun onConfirm() {
                    routeSpecificallyActivity.openMain(this@FaceVerificationActivity)
                }

                override fun onCancel() {
                    callSupportNumber()
                }
            })
            dialog.show(
                supportFragmentManager,
                CallbackRequestStatusDialog::class.java.name
            )
        }
        // Every emission opens the document-type picker and ignores the emitted value. It passes
        // the return URL from the launch intent, plus the face image path and the app-id flag kept
        // by the view model.
        viewModel.loadingVisible.observe(this) {
            ComposeNavigator.startPickDocumentType(
                this,
                intent.getStringExtra("KEY_RETURN_URL"),
                viewModel.faceImagePath,
                viewModel.isRequireAppId
            )
        }
    }

    /**
     * The loading dialog uses its class name plus "_loading" as its tag, and both the show branch
     * and the hide branch must look it up under that exact tag.
     */
    private fun setLoadingDialog(isVisible: Boolean) {
        if (isVisible) {
            val existing = supportFragmentManager.findFragmentByTag(
                IdentificationStatusDialog::class.java.name + "_loading"
            )
            // A new dialog is shown only when none under the tag is attached and visible. For
            // example, loadingState emitting true twice in a row leaves a single loading dialog.
            if (existing == null || !existing.isAdded || !existing.isVisible) {
                val dialog = IdentificationStatusDialog.Companion.newInstance(
                    state = StatusMode.PROCESS,
                    mainTitle = getString(ResourceIds7.loadingTitle),
                    subTitle = getString(ResourceIds7.loadingDescription)
                )
                // The dialog is not cancelable, so the user cannot close it while verification
                // runs; only a false emission removes it.
                dialog.isCancelable = false
                dialog.show(
                    supportFragmentManager,
                    IdentificationStatusDialog::class.java.name + "_loading"
                )
                if (firstLoadPending) {
                    viewModel.showMyIdState()
                    firstLoadPending = false
                }
            }
        } else {
            // A false emission dismisses the loading dialog if one is found; if none exists, the
            // call does nothing.
            val dialog =
                supportFragmentManager.findFragmentByTag(
                    IdentificationStatusDialog::class.java.name + "_loading"
                ) as DialogFragment?
            dialog?.dismiss()
        }
    }

    /**
     * Builds a fresh config on each call, so the locale comes from localeConfiguration at launch
     * time. Both first creation and the failure dialog's main button come through here.
     */
    private fun launchVerification() {
        val organizationDetails = MyIdOrganizationDetails(
            phoneNumber = "+998000000000"
        )
        val config =
            MyIdConfig.Builder("")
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

        val intent = myIdClient.createIntent(this@FaceVerificationActivity, config)
        userResultLauncher.launch(intent)
    }

    private fun showSuccessDialog(message: String) {
        val type = StatusMode.SUCCESS
        val title = getString(ResourceIds7.successTitle)
        // For the MyID verify type the subtitle is blank and the view model's message is dropped.
        val desc = if (viewModel.isMyIdVerifyType) {
            ""
        } else {
            message
        }
        // The button reads "close" when the return URL is null or empty and "continue" otherwise.
        // This matches openNextScreen(true), which follows the URL only when it is non-empty.
        val btnText = if (intent.getStringExtra("KEY_RETURN_URL").isNullOrEmpty()) {
            getString(ResourceIds7.closeButton)
        } else {
            getString(ResourceIds7.continueButton)
        }
        val dialog = FaceVerificationStatusDialog.newInstance(mode = type, title = title, subTitle = desc, buttonText = btnText)
        // Both the button and a dismissal lead to openNextScreen(true); only the button path also
        // reports showVerifyResult to the view model.
        dialog.setListener(object : FaceVerificationStatusDialog.Listener {
            override fun onClosed() {
                viewModel.showVerifyResult()
                openNextScreen(true)
            }

            override fun onDismiss() {
                openNextScreen(true)
            }
        })
        dialog.show(supportFragmentManager, FaceVerificationStatusDialog::class.java.name)
    }

    /**
     * The callback and contact content appears only when the flow is not the MyID verify type.
     */
    fun showErrorDialog(message: String) {
        val type = StatusMode.ERROR
        val title = getString(ResourceIds7.errorTitle)
        val desc = message
        val btnText1 = getString(ResourceIds7.closeButton)
        val dialog =
            FaceVerificationStatusDialog.newInstance(
                mode = type,
                title = title,
                subTitle = desc,
                buttonText = btnText1,
                showCallbackContent = !viewModel.isMyIdVerifyType,
            )
        dialog.setListener(object : FaceVerificationStatusDialog.Listener {
            override fun onClosed() {
                // isSuccess is passed only for the MyID verify type. With a return URL, the MyID
                // flow therefore follows the URL, while the other flow restarts at the root screen
                // and finishes.
                viewModel.showPrimaryStatus("attempts")
                openNextScreen(viewModel.isMyIdVerifyType)
            }

            override fun onDismiss() {
                openNextScreen(viewModel.isMyIdVerifyType)
            }

            override fun onHelp() {
                callSupportNumber()
            }

            override fun onContact() {
                viewModel.checkRestriction()
            }
        })
        dialog.show(supportFragmentManager, FaceVerificationStatusDialog::class.java.name)
        // The "attempts" status is reported as soon as the dialog is shown, whichever button the
        // user later presses.
        viewModel.showStatus("attempts")
    }

    /**
     * The event message becomes the title, and the subtitle formats viewModel.attempts as the
     * remaining attempts. successNoteEvent passes requireRestriction true and retryEvent uses the
     * default false. Callback content needs both a non-MyID flow and that flag.
     */
    fun showFailureDialog(desc: String, requireRestriction: Boolean = false) {
        val type = StatusMode.ERROR
        val title = desc
        val desc1 = getString(ResourceIds7.attemptsLeft, viewModel.attempts.toString())
        val btnText1 = getString(ResourceIds7.retryButton)
        val btnText2 = getString(ResourceIds7.secondaryButtonTitle) + "\n" + getString(ResourceIds7.secondaryButtonSubtitle)
        val dialog = FaceVerificationStatusDialog.newInstance(
            mode = type,
            title = title,
            subTitle = desc1,
            buttonText = btnText1,
            showCallbackContent = !viewModel.isMyIdVerifyType && requireRestriction
        )
        dialog.setListener(object : FaceVerificationStatusDialog.Listener {
            // The main button keeps the activity open: it reports the repeat status and runs a new
            // capture through launchVerification.
            override fun onClosed() {
                viewModel.showRepeatStatus("failed_verify")
                launchVerification()
            }

            override fun onDismiss() {
            }

            override fun onHelp() {
                callSupportNumber()
            }

            override fun onContact() {
                viewModel.checkRestriction()
            }

            // Reports the primary status, then calls openNextScreen with the default false. This
            // always starts the root screen and finishes the activity, even when a return URL
            // exists.
            override fun onRetry() {
                viewModel.showPrimaryStatus("failed_verify")
                openNextScreen()
            }
        })
        dialog.show(supportFragmentManager, FaceVerificationStatusDialog::class.java.name)
        viewModel.showStatus("failed_verify")
    }

    /**
     * ACTION_DIAL opens the dialer with the support number filled in but does not place the call.
     * runCatching swallows a failure such as no dialer app being installed.
     */
    fun callSupportNumber() {
        runCatching {
            val uri = Uri.fromParts("tel", "+998000000000", null)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        }
    }

    /**
     * Driven by faceCheckState, this toggles the loading indicator on whichever
     * FaceVerificationStatusDialog is currently under its tag; with no such dialog, nothing
     * changes.
     */
    fun updateLoadingState(isVisible: Boolean) {
        val dialog =
            supportFragmentManager.findFragmentByTag(
                FaceVerificationStatusDialog::class.java.name
            ) as FaceVerificationStatusDialog?
        dialog?.setLoading(isVisible)
    }

    /**
     * Follows the return URL only when isSuccess is true and the URL is non-empty. For example,
     * isSuccess true with an empty URL takes the root branch. The URL branch does not finish this
     * activity.
     */
    fun openNextScreen(isSuccess: Boolean = false) {
        val returnUrl = intent.getStringExtra("KEY_RETURN_URL")
        if (isSuccess && !returnUrl.isNullOrEmpty()) {
            DeepLinkNavigator.openUrlWithParams(this, returnUrl)
        } else {
            // This local intent shadows the activity's launch intent for the rest of the branch.
            val intent = NavigationIntents.createNewRootIntent(this)
            startActivity(intent)
            finish()
        }
    }
}
