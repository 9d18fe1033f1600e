/*
 * Collects a first and last name during onboarding and submits them through the activity-scoped
 * OnboardingViewModel. The inputs are prefilled from the view model's firstName and lastName, and
 * the action button is enabled only while both inputs are non-empty. Both the button and the
 * keyboard's Done action go through submitName. The button shows a loading indicator while the
 * view model's loadingState is true.
 */
package uz.click.evo.ui.personalize

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.AnalyticsEvent7
import uz.myid.android.sdk.FormViewBinding
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.OnboardingViewModel
import uz.myid.android.sdk.SdkEvent
import uz.myid.android.sdk.TextChangeWatcher

@AndroidEntryPoint
internal class NameFragment : Hilt_NameFragment<FormViewBinding>(FormViewBinding::inflate) {

    val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        dispatchMessage(SdkEvent.OldPersonalDetailsView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingViewModel.emitVpnToggle(true)

        // Observed with viewLifecycleOwner, so updates stop when this view is destroyed and resume
        // on the new view after recreation.
        onboardingViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                binding.actionButton.showLoading()
            } else {
                binding.actionButton.hideLoading()
            }
        }

        // The prefill runs before the watcher is attached, so it does not trigger
        // updateNextButton; values saved by an earlier submit reappear when the view is rebuilt.
        binding.firstInput.setText(onboardingViewModel.firstName.value)
        binding.secondInput.setText(onboardingViewModel.lastName.value)

        // One watcher shared by both inputs re-validates the form on any change
        val textWatcher = object : TextChangeWatcher() {
            override fun onChange() {
                updateNextButton()
            }
        }
        binding.firstInput.addTextChangedListener(textWatcher)
        binding.secondInput.addTextChangedListener(textWatcher)

        binding.actionButton.setOnClickListener {
            dispatchEvent(AnalyticsEvent7.UserInfoNextClicked)
            dispatchMessage(SdkEvent.OldPersonalDetailsContinueClick)
            submitName()
        }
        // Only IME_ACTION_DONE is consumed; any other action returns false and keeps its default
        // handling.
        binding.secondInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitName()
                return@setOnEditorActionListener true
            }
            false
        }

        // This runs once here so the prefilled text sets the button state before the user types
        // anything.
        updateNextButton()
    }

    /**
     * Only emptiness is checked. For example, "Ali" with an empty last name disables the button,
     * while a single space in each field enables it.
     */
    private fun updateNextButton() {
        val firstValid = "${bindingOrNull?.firstInput?.text}".isNotEmpty()
        val secondValid = "${bindingOrNull?.secondInput?.text}".isNotEmpty()
        if (firstValid && secondValid) {
            binding.actionButton.enable()
        } else {
            binding.actionButton.disable()
        }
    }

    /**
     * Does nothing unless actionButton.isReady() is true, so the Done key goes through the same
     * gate as the button. The names are copied into the view model before submitRegistration is
     * called.
     */
    private fun submitName() {
        if (binding.actionButton.isReady()) {
            LifecycleBinder.hideKeyboard(requireActivity())
            onboardingViewModel.firstName.value = binding.firstInput.text.toString()
            onboardingViewModel.lastName.value = binding.secondInput.text.toString()
            onboardingViewModel.submitRegistration()
        }
    }
}
