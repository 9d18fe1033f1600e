/*
 * Runs a two-step air-ticket passenger form. The intent builders pack two Int extras and,
 * optionally, a Passenger. initContent copies those values into the shared CertificateViewModel,
 * starts loadList and wires the buttons and observers. From then on, view-model state drives the
 * button label, enabled state, progress, fragment insertion and finishing with RESULT_OK. The next
 * button increments the step. Back and close both dispatch a back press, and the handler bound in
 * onInitialize steps the view model back.
 */
package uz.click.evo.ui.airticket.addpassenger

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import uz.myid.android.sdk.CertificateViewModel
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.FragmentNavigator
import uz.myid.android.sdk.LifecycleBinder
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.databinding.ActivityAddPassengerForAirTicketBinding
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.ViewVisibility

class AddPassengerForAirTicketActivity :
    Hilt_AddPassengerForAirTicketActivity<ActivityAddPassengerForAirTicketBinding>(ActivityAddPassengerForAirTicketBinding::inflate) {

    companion object {
        /**
         * Builds a launch intent with no passenger, so pending stays unset. initContent reads the
         * two Int extras back under the same keys.
         */
        fun createIntent(
            activity: FragmentActivity,
            toInternal: Int,
            fromInternal: Int
        ): Intent {
            val intent = Intent(
                activity,
                AddPassengerForAirTicketActivity::class.java
            )
            intent.putExtra("TO_INTERNAL", toInternal)
            intent.putExtra("FROM_INTERNAL", fromInternal)
            return intent
        }

        /**
         * Same as createIntent, but also carries the passenger under "PASSENGER". initContent
         * copies it into viewModel.pending.
         */
        fun createIntentWithPassenger(
            activity: FragmentActivity,
            toInternal: Int,
            fromInternal: Int,
            passenger: Passenger
        ): Intent {
            val intent = Intent(
                activity,
                AddPassengerForAirTicketActivity::class.java
            )
            intent.putExtra("PASSENGER", passenger)
            intent.putExtra("TO_INTERNAL", toInternal)
            intent.putExtra("FROM_INTERNAL", fromInternal)
            return intent
        }

    }

    override val viewModel by viewModels<CertificateViewModel>()

    override fun initContent(savedInstanceState: Bundle?) = with(binding) {
        setStatusBarColor(ColorRes.statusBar)

        // Extras of any other type than Int are treated as missing
        val toInternal: Int? by lazy {
            val value = intent?.extras?.get("TO_INTERNAL")
            if (value is Int) value else null
        }
        // A missing or non-Int extra falls back to 0. For example, a Long 5 under "TO_INTERNAL"
        // gives attemptLimit 0.
        viewModel.attemptLimit = toInternal ?: 0
        val fromInternal: Int? by lazy {
            val value = intent?.extras?.get("FROM_INTERNAL")
            if (value is Int) value else null
        }
        viewModel.mode = fromInternal ?: 0
        viewModel.loadList()

        actionButton.setOnClickListener { onNextClick(it) }
        titleText.setOnClickListener { onBackClick(it) }
        leadingIcon.setOnClickListener { onCloseClick(it) }

        // Each step change rewrites the action button label and then re-runs validateForm, so
        // formValid is recomputed for the new step.
        viewModel.stepState.observe(this@AddPassengerForAirTicketActivity) { step ->
            updateButtonText(this,this@AddPassengerForAirTicketActivity, step)
        }
        viewModel.formValid.observe(this@AddPassengerForAirTicketActivity) { enabled ->
            toggleLoader(enabled)
        }
        viewModel.submitting.observe(this@AddPassengerForAirTicketActivity) { enabled ->
            toggleProgress(enabled)
        }
        // The emitted value is passed on, but any emission ends the screen with RESULT_OK and an
        // empty Intent.
        viewModel.successState.observe(this@AddPassengerForAirTicketActivity) { close ->
            finishWithResult(close)
        }
        // The fragment is shown on every listLoaded emission, whether it is true or false. Its
        // class name serves as the tag.
        viewModel.listLoaded.observe(this@AddPassengerForAirTicketActivity) { loaded ->
            addPassengerFragment(loaded)
        }
        viewModel.loadingList.observe(this@AddPassengerForAirTicketActivity) { loading ->
            updateVisibility(this, loading)
        }
        // The prefilled passenger is set only after all observers are attached.
        if (intent.hasExtra("PASSENGER")) {
            val passenger = intent.getParcelableExtra<Passenger>("PASSENGER")
            viewModel.pending.value = passenger
        }
    }

    /**
     * The back handler gets hasPassengers as its condition and onExitConfirmed as its action.
     * Pressing back past the first page therefore moves one step back.
     */
    override fun onInitialize() {
        LifecycleBinder.bindBackHandler(this, {
            hasPassengers()
        }) { _ ->
            onExitConfirmed()
        }
    }

    /**
     * Revalidates on every resume, so the button state reflects any field changes made while the
     * activity was paused.
     */
    override fun onResume() {
        super.onResume()
        viewModel.validateForm()
    }

    private fun onNextClick(view: View) = viewModel.incrementStep()
    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onExitConfirmed() {
        viewModel.decrementStep()
    }

    /**
     * True from the second page on. At step 1, back leads to decrementStep. At step 0,
     * hasPassengers returns false.
     */
    private fun hasPassengers(): Boolean {
        return viewModel.step > 0
    }

    private fun finishWithResult(success: Boolean) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    private fun addPassengerFragment(loaded: Boolean) {
        FragmentNavigator.showFragment(
            this,
            ViewIds.fragmentContainer,
            AddPassengerForAirTicketFragment(),
            AddPassengerForAirTicketFragment::class.java.name
        )
    }

    /**
     * While loading, only the progress bar shows. Afterwards it is set gone, and the action button
     * and title return.
     */
    private fun updateVisibility(binding: ActivityAddPassengerForAirTicketBinding, loading: Boolean) {
        if (loading) {
            ViewVisibility.show(binding.progressBar)
            ViewVisibility.hide(binding.actionButton)
            ViewVisibility.hide(binding.titleText)
        } else {
            ViewVisibility.gone(binding.progressBar)
            ViewVisibility.show(binding.actionButton)
            ViewVisibility.show(binding.titleText)
        }
    }

    /**
     * Step 1 is the last of the pager's two pages, so it gets lastStepAction. Any other step gets
     * nextStepAction.
     */
    private fun updateButtonText(
        binding: ActivityAddPassengerForAirTicketBinding,
        context: Context,
        step: Int
    ) {
        if (step == 1) {
            binding.actionButton.setText(context.getString(StringRes.lastStepAction))
        } else {
            binding.actionButton.setText(context.getString(StringRes.nextStepAction))
        }
        viewModel.validateForm()
    }

    /**
     * formValid alone decides whether the action button can be pressed.
     */
    private fun toggleLoader(enabled: Boolean) {
        if (enabled) binding.actionButton.enable()
        else binding.actionButton.disable()
    }
    private fun toggleProgress(loading: Boolean) {
        if (loading) binding.actionButton.startLoading()
        else binding.actionButton.hideLoading()
    }

}
