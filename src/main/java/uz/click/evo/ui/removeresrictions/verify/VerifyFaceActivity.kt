/*
 * Runs a face check that lifts account restrictions. The start button asks for camera permission,
 * a granted permission launches the MyID face capture, and a captured face portrait goes to
 * VerifyFaceViewModel.verifyFace. The activity observes the view model's LiveData and turns each
 * emission into a loading, success, error, attempts or blocked dialog. Result dialogs share one
 * fragment tag, so later progress and countdown updates find whichever one is showing. Leaving a
 * success or error dialog opens the launching intent's return URL when allowed, and otherwise
 * restarts NavigatorActivity as a fresh task.
 */
package uz.click.evo.ui.removeresrictions.verify

import kotlinx.coroutines.launch

import uz.click.evo.utils.dialogs.EvoAlertDialog as AlertDialogFragment
import uz.myid.android.sdk.DialogCallback2 as AlertListener
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import uz.myid.android.sdk.DeepLinkNavigator as UrlOpener
import uz.click.evo.ui.removeresrictions.dialog.FaceVerificationStatusDialog as ResultDialog
import uz.click.evo.ui.removeresrictions.dialog.CallbackRequestStatusDialog as RetryDialog
import javax.inject.Inject
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.ActivityRouter as RouteSpecificallyActivity
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2 as PermissionListener
import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog as StatusDialog
import uz.myid.android.sdk.StatusMode as StatusType
import uz.click.evo.R
import uz.click.evo.databinding.ActivityVerifyFaceBinding
import uz.click.evo.ui.navigator.NavigatorActivity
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

class VerifyFaceActivity :
    Hilt_VerifyFaceActivity<ActivityVerifyFaceBinding>(BindingInflater) {

    /**
     * ConfirmListener reads this field from outside the activity to open the main screen, so it
     * must stay visible to it.
     */
    @Inject
    lateinit var routeSpecificallyActivity: RouteSpecificallyActivity

    /**
     * Supplies the locale passed to the MyID config in startFaceCapture.
     */
    @Inject
    lateinit var localeConfiguration: LocaleConfiguration

    override val viewModel by viewModels<VerifyFaceViewModel>()

    /**
     * Builds the capture intent, and one client serves every tap on start.
     */
    private val myIdClient = MyIdClient()

    /**
     * The launcher is created once as a field. startFaceCapture launches its intent through it,
     * and this listener receives the outcome of each capture.
     */
    private val myIdResultLauncher = takeUserResult(object : MyIdResultListener {
        override fun onSuccess(myIdResult: MyIdResult) {
            // A result without a face portrait returns quietly, so no verification request runs
            // and no dialog appears.
            val bitmap = myIdResult.getGraphicFieldImageByType(MyIdGraphicFieldType.FACE_PORTRAIT) ?: return
            viewModel.verifyFace(bitmap)
        }

        // Errors are only logged. The user stays on this screen and can tap start again, and a
        // null message is logged as an empty string.
        override fun onError(error: MyIdException) {
            Logger.logErrorMessage(error.message.orEmpty())
        }

        override fun onUserExited() {
            Logger.logInfo("Exit")
        }
    })

    /**
     * Wires both buttons and registers the observers once, so each view model emission reaches
     * exactly one handler.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.toolbar_background)
        binding.btnStart.setOnClickListener { onStartClick() }
        binding.btnBack.setOnClickListener { onBackClick() }
        observeViewModel()
    }

    /**
     * This is internal so ConfirmListener can reach the dialer from the blocked dialog's cancel
     * button.
     */
    internal fun callSupportPhone() {
        dialSupportPhone()
    }

    private fun onStartClient() {
        requestCameraPermission()
    }

    private fun onStartClick() = onStartClient()

    /**
     * Going through the dispatcher runs any registered back callbacks, as the system back gesture
     * would.
     */
    private fun onBackClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It places no call and needs no
     * call permission.
     */
    private fun dialSupportPhone() {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.fromParts("tel", SUPPORT_PHONE, null)
        }
        startActivity(intent)
    }

    /**
     * Every observer is bound to this activity's lifecycle. Emissions arrive only while it is
     * started, and the observers are removed when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.loadingState().observe(this) { loading ->
            handleLoadingState(loading)
        }
        viewModel.dialogLoadingState().observe(this) { updating ->
            handleUpdatingState(updating)
        }
        viewModel.successMessage().observe(this) { message ->
            onSuccessMessage(message)
        }
        viewModel.attemptsErrorMessage().observe(this) { message ->
            onRetryErrorMessage(message)
        }
        viewModel.errorMessage().observe(this) { message ->
            onDialogErrorMessage(message)
        }
        viewModel.timerTick().observe(this) { message ->
            refreshDialogAttempts(message)
        }
        viewModel.blockedEvent().observe(this) { permanentDenied ->
            showRetryDialog(permanentDenied)
        }
    }

    private fun handleLoadingState(isLoading: Boolean) {
        showLoadingDialog(isLoading)
    }

    private fun handleUpdatingState(isUpdating: Boolean) {
        updateDialogProgress(isUpdating)
    }

    private fun onSuccessMessage(message: String) {
        showSuccessDialog(message)
    }

    private fun onRetryErrorMessage(message: String) {
        showErrorWithRetry(message)
    }

    private fun onDialogErrorMessage(message: String) {
        showErrorDialog(message)
    }

    /**
     * This looks up the result dialog by its shared class-name tag and restarts its countdown from
     * the view model's elapsed millis. If no result dialog is showing, nothing happens.
     */
    private fun refreshDialogAttempts(message: String) {
        val dialog =
            supportFragmentManager.findFragmentByTag(ResultDialog::class.java.name) as ResultDialog?
        dialog?.startCountdown(viewModel.remainingTime())
    }


    /**
     * The helper reports one of three outcomes: confirm starts the capture, dismiss opens the
     * denied dialog, and onShow opens the permanently denied dialog.
     */
    private fun requestCameraPermission() {
        PermissionHelper.requestFromActivity(this, arrayOf(Manifest.permission.CAMERA), object : PermissionListener {
            override fun onConfirm() {
                onCameraPermissionGranted()
            }

            override fun onDismiss() {
                showPermissionDeniedDialog()
            }

            override fun onShow() {
                showPermissionPermanentlyDeniedDialog()
            }
        })
    }

    /**
     * Cancel dismisses the dialog and leaves the screen through back handling. Settings opens this
     * app's system details page and keeps the activity, so the user can return and tap start
     * again.
     */
    fun showPermissionDeniedDialog() {
        val dialog = AlertDialogFragment.newInstance(
            subTitle = getString(R.string.camera_permission_required),
            successButtonText = getString(R.string.settings),
            errorButtonText = getString(R.string.cancel)
        )
        dialog.setCallback(object : AlertListener {
            override fun onCancel() {
                dialog.dismiss()
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onSuccess() {
                (Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package URI built from packageName points the settings screen at this app.
                    data = Uri.fromParts("package", packageName, null)
                }).also { startActivity(it) }
                dialog.dismiss()
            }
        })
        // dialog.tag is read before show, while it is still null, so this dialog is added without
        // a tag that later lookups could use.
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * It has the same texts and buttons as showPermissionDeniedDialog. Only the permission
     * callback that opens it differs.
     */
    fun showPermissionPermanentlyDeniedDialog() {
        val dialog = AlertDialogFragment.newInstance(
            subTitle = getString(R.string.camera_permission_required),
            successButtonText = getString(R.string.settings),
            errorButtonText = getString(R.string.cancel)
        )
        dialog.setCallback(object : AlertListener {
            override fun onCancel() {
                dialog.dismiss()
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onSuccess() {
                (Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }).also { startActivity(it) }
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun onCameraPermissionGranted() {
        startFaceCapture()
    }

    /**
     * The organization details carry the support phone. The entry type is face for a resident,
     * with an ellipse camera frame, 720 resolution, JPG images and production mode. The threshold
     * is passed as written.
     */
    private fun startFaceCapture() {
        val orgDetails = MyIdOrganizationDetails(SUPPORT_PHONE)

        val config = MyIdConfig.Builder("")
            .withThreshold(0.1f)
            .withBuildMode(MyIdBuildMode.PRODUCTION)
            .withEntryType(MyIdEntryType.FACE)
            .withResidency(MyIdResidentType.RESIDENT)
            .withLocale(localeConfiguration.getLocale())
            .withCameraShape(MyIdCameraShape.ELLIPSE)
            .withResolution(MyIdResolution.RESOLUTION_720)
            .withImageFormat(MyIdImageFormat.JPG)
            .withOrganizationDetails(orgDetails)
            .build()

        val intent = myIdClient.createIntent(this, config)

        // The capture outcome comes back to myIdResultLauncher's listener, not to this method.
        myIdResultLauncher.launch(intent)
    }

    private fun showSuccessDialog(message: String) {
        val infoModel = StatusType.SUCCESS
        // When the verify type is "myid", the subtitle stays empty and only the title message
        // shows.
        val subTitle = if (viewModel.isVerified().not()) {
            getString(R.string.verify_face_success_subtitle)
        } else {
            ""
        }
        val returnUrl = intent.getStringExtra(KEY_RETURN_URL)
        // The label matches navigateAfterVerification. A null or empty return URL shows Close and
        // later opens NavigatorActivity, while a non-empty URL shows Go back and later opens that
        // URL.
        val actionText = if (returnUrl.isNullOrEmpty()) {
            getString(R.string.close)
        } else {
            getString(R.string.go_back)
        }
        val dialog = ResultDialog.newInstance(
            mode = infoModel,
            title = message,
            subTitle = subTitle,
            buttonText = actionText,
        )
        // Both closing and dismissing pass true, so a success always navigates away and never
        // leaves the user on this screen.
        dialog.setListener(object : ResultDialog.Listener {
            override fun onClosed() {
                handleVerificationDismissed(true)
            }

            override fun onDismiss() {
                handleVerificationDismissed(true)
            }
        })
        dialog.show(supportFragmentManager, ResultDialog::class.java.name)
    }

    /**
     * The callback section shows only when the verify type is not "myid", and its contact button
     * sends a new restriction check.
     */
    private fun showErrorDialog(message: String) {
        val title = getString(R.string.verify_face_error_title)
        val subTitle = message
        val actionText = getString(R.string.close)
        val infoModel = StatusType.ERROR
        val dialog = ResultDialog.newInstance(
            mode = infoModel,
            title = title,
            subTitle = subTitle,
            buttonText = actionText,
            showCallbackContent = viewModel.isVerified().not()
        )
        dialog.setListener(object : ResultDialog.Listener {
            override fun onClosed() {
                // The verify type stands in for success here. For "myid" with a non-empty return
                // URL, that URL opens even after an error, and every other case restarts
                // NavigatorActivity.
                handleVerificationDismissed(viewModel.isVerified())
            }

            override fun onHelp() {
                callSupportPhone()
            }

            override fun onContact() {
                // retry maps to checkRestriction. Its loading and countdown reach this same dialog
                // through updateDialogProgress and refreshDialogAttempts, found by the shared tag.
                viewModel.retry()
            }

            override fun onDismiss() {
                handleVerificationDismissed(viewModel.isVerified())
            }
        })
        dialog.show(supportFragmentManager, ResultDialog::class.java.name)
    }

    // The verify type that createIntent puts, read as the newer face check's VerifyViewModel.isMyIdVerifyType reads its own.
    private fun VerifyFaceViewModel.isVerified() = intent.getStringExtra("VERIFY_TYPE") == "myid"

    private fun handleVerificationDismissed(isSuccess: Boolean) {
        navigateAfterVerification(isSuccess)
    }


    /**
     * Closing or dismissing does nothing, so the user stays on this screen and can start another
     * capture.
     */
    private fun showErrorWithRetry(message: String) {
        val subTitle = message
        val actionText1 = getString(R.string.verify_face_attempts_subtitle)
        val actionText = getString(R.string.try_again)
        val hint = getString(R.string.verify_face_attempts_hint)
        // The remaining attempt count is formatted into a string resource. For example, 2 attempts
        // left is inserted as the text "2".
        val supportPhone = getString(R.string.verify_face_attempts_left, viewModel.attemptsLeft().toString())
        val dialog = ResultDialog.newInstance(
            mode = StatusType.ERROR,
            title = subTitle,
            subTitle = actionText1,
            buttonText = actionText,
            info = hint,
            infoNext = supportPhone,
            showCallbackContent = viewModel.isVerified().not()
        )
        dialog.setListener(object : ResultDialog.Listener {
            override fun onClosed() {
                //nothingToDo
            }

            override fun onHelp() {
                callSupportPhone()
            }

            override fun onContact() {
                viewModel.retry()
            }

            override fun onDismiss() {
                //nothingToDo
            }
        })
        dialog.show(supportFragmentManager, ResultDialog::class.java.name)
    }

    /**
     * This shows or hides progress on the result dialog that is already showing. If none is found
     * under the shared tag, the call does nothing.
     */
    private fun updateDialogProgress(isUpdating: Boolean) {
        val dialogTag = ResultDialog::class.java.name
        val dialog = supportFragmentManager.findFragmentByTag(dialogTag) as ResultDialog?
        dialog?.setLoading(isUpdating)
    }

    private fun showLoadingDialog(isLoading: Boolean) {
        val title = getString(R.string.verify_face_loading_title)
        val subTitle = getString(R.string.verify_face_loading_subtitle)
        if (isLoading) {
            val dialog = StatusDialog.newInstance(
                state = StatusType.PROCESS,
                mainTitle = title,
                subTitle = subTitle
            )
            // The dialog cannot be cancelled, so the user cannot dismiss it while the check runs.
            // It closes only on a false loading emission.
            dialog.setCancelable(false)
            // The "_loading" suffix keeps this tag apart from other status dialogs, and the hide
            // branch below looks it up by the same tag.
            dialog.show(supportFragmentManager, StatusDialog::class.java.name + "_loading")
        } else {
            val loadingDialog =
                supportFragmentManager.findFragmentByTag(StatusDialog::class.java.name + "_loading") as DialogFragment?
                    ?: return
            loadingDialog.dismiss()
        }
    }

    /**
     * The time given to the dialog is the view model's elapsed millis. ConfirmListener handles the
     * buttons: confirm opens the main screen and cancel dials support.
     */
    private fun showRetryDialog(permanent: Boolean) {
        val dialogTitle = getString(R.string.verify_face_blocked_title)
        val dialogMessage = getString(R.string.verify_face_blocked_message)
        val availableAttempts = viewModel.remainingTime()
        val dialog = RetryDialog.create(
            title = dialogTitle,
            subTitle = dialogMessage,
            btnText = getString(R.string.close),
            time = availableAttempts
        )
        dialog.setListener(ConfirmListener(this))
        dialog.show(supportFragmentManager, RetryDialog::class.java.name)
    }

    /**
     * The URL opens only when all three hold: success, a non-null URL and a non-empty URL. For
     * example, an empty return URL after success still restarts NavigatorActivity.
     */
    private fun navigateAfterVerification(isSuccess: Boolean) {
        val returnUrl = intent.getStringExtra(KEY_RETURN_URL)
        if (isSuccess && returnUrl != null && returnUrl.isNotEmpty()) {
            UrlOpener.openLink(this, returnUrl)
        } else {
            val intent = Intent(this, NavigatorActivity::class.java)
            // Clearing the task and starting a new one makes NavigatorActivity the only activity
            // left, so back cannot return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // The activity finishes even though the cleared task already removes it.
            finish()
        }
    }

    companion object VerifyFaceIntents {
        private const val KEY_RETURN_URL = "KEY_RETURN_URL"
        private const val SUPPORT_PHONE = "+15555550100"

        /**
         * Both extras may be null. A verifyType of "myid" is the only value that makes isVerified
         * true and changes subtitles, the callback sections and the navigation after errors.
         */
        fun createIntent(activity: Activity, returnUrl: String?, verifyType: String? = null) =
            Intent(activity, VerifyFaceActivity::class.java).apply {
                putExtra(KEY_RETURN_URL, returnUrl)
                putExtra("VERIFY_TYPE", verifyType)
            }
    }
}

// The folder's view model under the names this screen calls: the face check's loading, note, attempts note and error;
// the callback request (retry) with its own loading, its wait message (the countdown's tick) and its success (the dialog
// with the five-minute wait); the time since the last request and the attempts left.
private fun VerifyFaceViewModel.loadingState(): LiveData<Boolean> = faceLoadingLiveData
private fun VerifyFaceViewModel.dialogLoadingState(): LiveData<Boolean> = restrictionLoadingLiveData
private fun VerifyFaceViewModel.successMessage(): LiveData<String> = resultNoteEvent
private fun VerifyFaceViewModel.attemptsErrorMessage(): LiveData<String> = attemptsNoteEvent
private fun VerifyFaceViewModel.errorMessage(): LiveData<String> = faceErrorEvent
private fun VerifyFaceViewModel.timerTick(): LiveData<String> = restrictionMessageEvent
/**
 * Whatever value faceSuccessEvent carries, this stream emits true. Each call builds a new mapped
 * LiveData, which updates only while it is observed.
 */
private fun VerifyFaceViewModel.blockedEvent(): LiveData<Boolean> = faceSuccessEvent.map { true }
private fun VerifyFaceViewModel.retry() = checkRestriction()
/**
 * The blocked dialog and the countdown both take this value as their time.
 */
private fun VerifyFaceViewModel.remainingTime() = getElapsedMillis()
private fun VerifyFaceViewModel.attemptsLeft() = getAttempts()
