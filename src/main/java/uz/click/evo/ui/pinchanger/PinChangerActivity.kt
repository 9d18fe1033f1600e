/*
 * Runs a three-step PIN change flow (enter the current PIN, create a new one, confirm it), driven
 * by the view model's currentStep value. Each step change clears the fragment container and adds
 * that step's fragment under a class-name tag. The back guards read that tag to send the user one
 * step back. When the view model posts a finished PIN to pinResult, the PIN is handed to a
 * background worker and a success dialog is shown; the activity finishes when that dialog goes
 * away.
 */
package uz.click.evo.ui.pinchanger

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.ui.pinentry.worker.PinEncodeWorker
import uz.myid.android.sdk.ActivityPinChangerBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ResultDialog
import uz.myid.android.sdk.ResultStatus
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.addGuard

class PinChangerActivity : Hilt_PinChangerActivity<ActivityPinChangerBinding>({ ActivityPinChangerBinding.inflate(it) }) {

    fun provideViewModel(): PinChangerViewModel = viewModel

    override val viewModel: PinChangerViewModel by viewModels()

    companion object {
        // Each tag is the fragment's class name, and the guards compare the current fragment's tag
        // with these values. Each show method must add its fragment under the matching tag, or
        // back navigation stops stepping backwards.
        private val PIN_ENTRY_TAG = PinEntryFragment::class.java.name
        private val PIN_CREATION_TAG = PinCreationFragment::class.java.name
        private val PIN_CONFIRMATION_TAG = PinConfirmationFragment::class.java.name
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The base registers no back guards and its layout holds no toolbar (the sdk base that did
        // both stands nowhere): the guards are registered here.
        registerNavigationGuards()

        // This observer is the only place fragments are swapped, so the guards and any other code
        // change screens only by setting currentStep.
        provideViewModel().currentStep.observe(this) { step ->
            when (step) {
                PinChangerState.PIN_ENTRY -> showPinEntry()
                PinChangerState.PIN_CREATION -> showPinCreation()
                PinChangerState.PIN_CONFIRMATION -> showPinConfirmation()
            }
        }

        provideViewModel().pinResult.observe(
            this,
            Observer { pin -> showSuccessDialog(pin) },
        )

        binding.closeButton.setOnClickListener { finish() }
    }

    fun keepsScreenOn(): Boolean =
        false


    fun showsBackButton(): Boolean =
        true


    // Back from confirmation returns to creation, back from creation returns to entry.
    private fun registerNavigationGuards() {
        // If the shown tag matches neither guard, as on the entry step, neither precondition
        // holds.
        addGuard(
            precondition = { isPinConfirmationShown() },
            handler = { goToPinCreation() },
        )
        addGuard(
            precondition = { isPinCreationShown() },
            handler = { goToPinEntry() },
        )
    }

    private fun isPinCreationShown(): Boolean =
        FragmentHelper.getCurrentFragment(this)?.tag == PIN_CREATION_TAG

    private fun goToPinEntry() {
        // Setting the value re-runs the currentStep observer, which rebuilds the container for the
        // entry step. LiveData requires this assignment on the main thread.
        provideViewModel().currentStep.value = PinChangerState.PIN_ENTRY
    }

    private fun isPinConfirmationShown(): Boolean =
        FragmentHelper.getCurrentFragment(this)?.tag == PIN_CONFIRMATION_TAG

    private fun goToPinCreation() {
        provideViewModel().currentStep.value = PinChangerState.PIN_CREATION
    }

    private fun showPinEntry() {
        // The step fragment is added rather than replaced, so clearing the container first is what
        // stops earlier steps from staying underneath it.
        FragmentHelper.removeAllFragments(this)
        replaceFragment(PinEntryFragment(), PIN_ENTRY_TAG)
    }

    private fun showPinCreation() {
        FragmentHelper.removeAllFragments(this)
        replaceFragment(PinCreationFragment(), PIN_CREATION_TAG)
    }

    private fun showPinConfirmation() {
        FragmentHelper.removeAllFragments(this)
        replaceFragment(PinConfirmationFragment(), PIN_CONFIRMATION_TAG)
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
            )
            .add(R.id.fragmentContainer, fragment, tag)
            .commit()
    }

    private fun showSuccessDialog(pin: String) {
        // The worker is enqueued before the dialog opens, so the PIN is queued even if the user
        // closes the dialog at once.
        PinEncodeWorker.enqueue(applicationContext, pin)
        ResultDialog.create(
            status = ResultStatus.SUCCESS,
            message = getString(StringResources.successMessage),
            buttons = ArrayList(),
        ).apply {
            listener = object : ResultDialog.Listener {
                override fun onDismiss() {
                    finish()
                }

                override fun onCancel() {
                    finish()
                }
            }
        }.show(supportFragmentManager, ResultDialog::class.java.name)
    }

    fun handleNotification(body: String, notifyItem: Any) = false
}
