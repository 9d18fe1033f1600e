/*
 * Drives a restriction-removal screen. The close button finishes the activity, and the two action
 * buttons hand off to the view model. Its four LiveData streams come back as a confirm dialog, a
 * message dialog, an identification link or the face-verification screen. The return URL given to
 * createIntent travels in this activity's extras and is read again only when face verification
 * starts. Both dialogs are the same fragment type and differ only in their text and in what their
 * buttons do.
 */
package uz.click.evo.ui.removeresrictions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import uz.click.evo.ui.removeresrictions.dialog.CallbackRequestStatusDialog as ActionDialogFragment
import uz.click.evo.databinding.ActivityRemoveRestrictionsBinding
import uz.myid.android.sdk.LayoutIds
import resources.StringIds
import uz.myid.android.sdk.DeepLinkNavigator as UrlOpener
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.removeresrictions.faceverification.FaceVerificationActivity

class RemoveRestrictionsActivity :
    Hilt_RemoveRestrictionsActivity<ActivityRemoveRestrictionsBinding>(ActivityRemoveRestrictionsBinding::inflate) {

    companion object {
        /**
         * Extra key written by createIntent and read back in openVerifyFace, so both must keep
         * using this one constant.
         */
        private const val EXTRA_RETURN_URL = "KEY_RETURN_URL"
        /**
         * A null returnUrl is stored as a null extra, so openVerifyFace later reads null.
         */
        fun createIntent(activity: Activity, returnUrl: String?): Intent =
            Intent(activity, RemoveRestrictionsActivity::class.java).apply {
                putExtra(EXTRA_RETURN_URL, returnUrl)
            }
    }

    override val viewModel: RemoveRestrictionViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentLayout(LayoutIds.activityRemoveRestrictions)

        binding.closeButton.setOnClickListener { finishOnClick(it) }
        binding.firstActionButton.setOnClickListener { onFirstActionClicked(it) }
        binding.secondActionButton.setOnClickListener { onSecondActionClicked(it) }

        // Each observer is bound to this activity's lifecycle, so events are delivered only while
        // it is at least started, and the observers are dropped on destroy.
        viewModel.confirmEvent().observe(this@RemoveRestrictionsActivity) {
            showConfirmDialog(it)
        }
        viewModel.textEvent().observe(this@RemoveRestrictionsActivity) {
            showTextDialog(it)
        }
        viewModel.identificationEvent().observe(this@RemoveRestrictionsActivity) {
            openIdentificationPage(it)
        }
        viewModel.verifyEvent().observe(this@RemoveRestrictionsActivity) {
            openVerifyFace(it)
        }
    }


    private fun dialSupportNumber() {
        // ACTION_DIAL only fills in the dialer, so the user still has to place the call and no
        // call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+998710000000", null)))
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun onFirstActionClicked(view: View) = viewModel.onFirstAction()
    private fun onSecondActionClicked(view: View) = viewModel.onSecondAction()

    private fun showConfirmDialog(restrictionId: Boolean) {
        val title = getString(StringIds.restrictionsConfirmTitle)
        val description = getString(StringIds.restrictionsConfirmMessage)
        // The value passed as orderId is the view model's elapsed-millis result, reached through
        // the restrictionId() extension below.
        val orderId = viewModel.restrictionId()
        val helpButtonText = getString(StringIds.restrictionsConfirmButton)

        val dialogFragment = ActionDialogFragment.create(
            title,
            description,
            helpButtonText,
            orderId
        )

        dialogFragment.setListener(object : ActionDialogFragment.ClickListener {
            // Confirming restarts the app at NavigatorActivity, while cancelling dials support
            // instead.
            override fun onConfirm() {
                this@RemoveRestrictionsActivity.navigateToNavigator()
            }

            override fun onCancel() {
                this@RemoveRestrictionsActivity.dialSupportNumber()
            }
        })

        dialogFragment.show(supportFragmentManager, ActionDialogFragment::class.java.name)
    }

    private fun showTextDialog(restrictionId: String) {
        val title = getString(StringIds.supportTitle)
        // The message string from the view model is shown as the dialog body unchanged.
        val description = restrictionId
        val orderId = viewModel.restrictionId()
        val helpButtonText = getString(StringIds.supportButton)

        val dialogFragment = ActionDialogFragment.create(
            title,
            description,
            helpButtonText,
            orderId
        )

        // Both buttons of this dialog lead to the same dial action.
        dialogFragment.setListener(object : ActionDialogFragment.ClickListener {
            override fun onConfirm() {
                this@RemoveRestrictionsActivity.dialSupportNumber()
            }

            override fun onCancel() {
                this@RemoveRestrictionsActivity.dialSupportNumber()
            }
        })

        dialogFragment.show(supportFragmentManager, ActionDialogFragment::class.java.name)
    }

    private fun openIdentificationPage(restrictionId: Boolean) {
        UrlOpener.openLink(this, "https://my.wallet.example/app/identification")
    }

    private fun openVerifyFace(verifyFace: Boolean) {
        // This is null when the launching intent carried no return URL or createIntent was given
        // null.
        val returnUrl = intent.getStringExtra(EXTRA_RETURN_URL)
        startActivity(FaceVerificationActivity.newIntent(this, returnUrl, null, false))
    }

    private fun navigateToNavigator() {
        Intent(this, NavigatorActivity::class.java).run {
            // CLEAR_TASK together with NEW_TASK drops every activity already in the task, so Back
            // cannot return to this screen, and finish() then closes this instance as well.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
            finish()
        }
    }
}

// The folder's view model under the names this screen calls: the first action requests the callback (its dialog counts
// the wait from the request's time), the second checks the restriction (still restricted: the face check; else identification).
private fun RemoveRestrictionViewModel.confirmEvent(): LiveData<Boolean> = successEvent.map { true }
/**
 * Passed through unmapped, so the text dialog receives the message string itself.
 */
private fun RemoveRestrictionViewModel.textEvent(): LiveData<String> = messageLiveData
/**
 * map { true } keeps only the fact that an event arrived, so observers always get true and never
 * see the original value.
 */
private fun RemoveRestrictionViewModel.identificationEvent(): LiveData<Boolean> = unrestrictedEvent.map { true }
private fun RemoveRestrictionViewModel.verifyEvent(): LiveData<Boolean> = restrictedEvent.map { true }
private fun RemoveRestrictionViewModel.onFirstAction() = removeRestriction()
private fun RemoveRestrictionViewModel.onSecondAction() = checkRestriction()
/**
 * Returns getElapsedMillis(), the value both dialogs take as their fourth argument.
 */
private fun RemoveRestrictionViewModel.restrictionId() = getElapsedMillis()
