/*
 * Runs a multi-step personalization flow whose current step comes from an OnboardingViewModel
 * state flow. Each step either puts one fragment in the container and sets the header and back
 * button, or fades out and launches the add-card activity. Continue-button visibility follows
 * toggleEvents, and any nameEvents emission fades out and opens the main screen. Back presses go
 * through callbacks registered in onInitialize, which pick a handler by the tag of the visible
 * fragment. A VPN observer shows a dialog until the view model marks the step as shown, either
 * from the intent extra or from the dialog's action.
 */
package uz.click.evo.ui.personalize

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.auth.dialog.VpnActiveDialog
import uz.click.evo.ui.personalize.newcard.AddNewCardActivity
import uz.myid.android.sdk.AnimRes
import uz.myid.android.sdk.BackCallback
import uz.myid.android.sdk.BaseScreenActivity
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.OnboardingViewModel
import uz.myid.android.sdk.PersonalizeBinding
import uz.myid.android.sdk.PersonalizeStep
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.SdkEvent
import uz.myid.android.sdk.addBackCallback
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class PersonalizeActivity : BaseScreenActivity<PersonalizeBinding>(PersonalizeBinding::inflate) {

    companion object {
        /**
         * These class names serve as fragment tags: the show* methods add fragments under them,
         * and the is*Shown checks compare the visible fragment's tag against them.
         */
        val ADD_NEW_CARD_CLASS_NAME: String = AddNewCardActivity::class.java.name
        val NAME_FRAGMENT_TAG: String = NameFragment::class.java.name
        val REGIONS_FRAGMENT_TAG: String = RegionsFragment::class.java.name
        val GENDER_PICKER_TAG: String = GenderPickerFragment::class.java.name
        /**
         * The extra key must match the literal read in initContent, or the skip flag silently
         * reads as false.
         */
        fun createScreenIntent(activity: Activity, isSkipVpn: Boolean): Intent =
            Intent(activity, PersonalizeActivity::class.java).apply {
                putExtra("KEY_IS_SKIP_VPN", isSkipVpn)
            }
    }

    @Inject
    lateinit var localizationManager: LocalizationManager
    private val personalizeViewModel: OnboardingViewModel by viewModels()

    /**
     * Returns the same instance the private onboardingViewModel getter wraps, so callers share
     * state with this activity.
     */
    fun getScreenViewModel(): OnboardingViewModel = personalizeViewModel

    private fun showGenderPicker() {
        // Clearing first leaves at most one step fragment in the container, so the tag checks used
        // for back handling match a single screen.
        FragmentHelper.removeAllFragments(this)
        supportFragmentManager.beginTransaction().setCustomAnimations(AnimRes.fragment_enter, AnimRes.fragment_exit).add(ResourceIds19.fragment_container, GenderPickerFragment(), GENDER_PICKER_TAG).commit()
    }

    private fun showNameFragment() {
        FragmentHelper.removeAllFragments(this)
        supportFragmentManager.beginTransaction().setCustomAnimations(AnimRes.fragment_enter, AnimRes.fragment_exit).add(ResourceIds19.fragment_container, NameFragment(), NAME_FRAGMENT_TAG).commit()
    }

    private fun showRegionsFragment() {
        FragmentHelper.removeAllFragments(this)
        supportFragmentManager.beginTransaction().setCustomAnimations(AnimRes.fragment_enter, AnimRes.fragment_exit).add(ResourceIds19.fragment_container, RegionsFragment(), REGIONS_FRAGMENT_TAG).commit()
    }

    private fun setHeaderTitle(title: Int) {
        binding.tvTitle.setText(title)
    }

    override fun isCallSupportEnabled(): Boolean = false

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.status_bar_color)
        // A missing extras bundle or missing key both give false.
        val isSkipVpn = intent.extras?.getBoolean("KEY_IS_SKIP_VPN", false) ?: false
        // The OR keeps an earlier "shown" state, so a false extra never clears it: extra false
        // with isStepShown() true still stores true.
        onboardingViewModel.setStepShown(isSkipVpn || onboardingViewModel.isStepShown())
        // Collection stops below STARTED and starts again when the activity is restarted, so a
        // step re-emitted on restart re-runs its branch and re-adds its fragment.
        onboardingViewModel.stepStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { step ->
                when (step) {
                    // This step adds no fragment; the content fades for 200 ms and then the
                    // activity hands off to the add-card screen.
                    PersonalizeStep.ADD_NEW_CARD -> {
                        fadeOutAndOpenAddCard()
                        setHeaderTitle(ResourceIds7.personalize_header)
                    }

                    PersonalizeStep.NAME -> {
                        showNameFragment()
                        setHeaderTitle(ResourceIds7.personalize_header)
                        // NAME is the first fragment step, so there is no on-screen back; system
                        // back on this step finishes the activity.
                        hideBackButton()
                    }

                    PersonalizeStep.REGIONS -> {
                        showRegionsFragment()
                        setHeaderTitle(ResourceIds7.personalize_header)
                        showBackButton()
                    }

                    PersonalizeStep.GENDER_PICKER -> {
                        showGenderPicker()
                        setHeaderTitle(ResourceIds7.personalize_header)
                        showBackButton()
                    }
                }
            }
            .launchIn(lifecycleScope)
        onboardingViewModel.toggleEvents
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { enable ->
                if (enable) {
                    binding.btnContinue.show()
                } else {
                    binding.btnContinue.hide()
                }
            }
            .launchIn(lifecycleScope)
        binding.btnBack.setOnClickListener { this.onBackClicked(it) }
        binding.btnContinue.setOnClickListener { this.onContinueClicked(it) }

        // The emitted value is ignored; any emission fades the content and replaces the task with
        // the main screen.
        onboardingViewModel.nameEvents
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                binding.contentContainer.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction {
                        openMainScreen()
                    }
                    .start()
            }
            .launchIn(lifecycleScope)
        observeVpnState()
    }

    // Back navigation depends on which step is currently on screen.
    override fun onInitialize() {
        // Each predicate tests the visible fragment's tag, and only one step fragment is present
        // at a time, so at most one of these handlers matches. Back from gender goes to regions,
        // from regions to name, and from name finishes.
        addBackCallback({ this.isGenderPickerShown() }, { this.onGenderPickerBack(it) })
        addBackCallback({ this.isRegionsShown() }, { this.onRegionsBack(it) })
        addBackCallback({ this.isNameShown() }, { this.onNameBack(it) })
        addBackCallback({ this.isAddNewCardShown() }, { this.onAddNewCardBack(it) })
    }

    override fun shouldShowError(body: String, notifyItem: Any?): Boolean = false

    private fun isGenderPickerShown() =
        FragmentHelper.findVisibleFragment(this)?.tag == GENDER_PICKER_TAG

    private fun isRegionsShown() =
        FragmentHelper.findVisibleFragment(this)?.tag == REGIONS_FRAGMENT_TAG

    private fun isNameShown() =
        FragmentHelper.findVisibleFragment(this)?.tag == NAME_FRAGMENT_TAG

    private fun isAddNewCardShown() =
        FragmentHelper.findVisibleFragment(this)?.tag == ADD_NEW_CARD_CLASS_NAME

    private fun observeVpnState() {
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // active.
        onboardingViewModel.vpnDetected.observe(this) { vpnDetected ->
            if (vpnDetected && !onboardingViewModel.isStepShown()) {
                val existing =
                    supportFragmentManager.findFragmentByTag(VpnActiveDialog::class.java.name)
                // Skips showing a second copy when one is already on screen, since the LiveData
                // can emit true repeatedly.
                if (existing != null && existing.isAdded && existing.isVisible) {
                    return@observe
                }

                VpnActiveDialog().apply {
                    setListener(object : VpnActiveDialog.VpnActionListener {
                        override fun onAction() {
                            // Once marked, later true emissions fall into the else branch and
                            // dismiss the dialog instead of showing it.
                            onboardingViewModel.markStepShown()
                        }
                    })
                    show(supportFragmentManager, VpnActiveDialog::class.java.name)

                }
            } else {
                // Reached when no VPN is detected or the step is already marked shown; any visible
                // dialog is closed.
                val existing =
                    supportFragmentManager.findFragmentByTag(VpnActiveDialog::class.java.name)
                if (existing != null && existing.isAdded && existing.isVisible) {
                    (existing as? VpnActiveDialog)?.dismiss()
                }
            }
        }
    }

    private val onboardingViewModel: OnboardingViewModel
        get() = personalizeViewModel

    /**
     * Every step is tracked and then moved toward add-card. A visible regions fragment also sends
     * the skip-click event, because pressing continue there leaves the region step.
     */
    private fun onContinueClicked(it: View) {
        trackEvent(onboardingViewModel.currentStep())
        if (FragmentHelper.findVisibleFragment(this)?.tag == REGIONS_FRAGMENT_TAG) {
            sendEvent(SdkEvent.SelectRegionSkipClick)
        }
        onboardingViewModel.showAddNewCard()

    }

    private fun onNameBack(it: BackCallback) {
        finish()
    }

    private fun hideBackButton() {
        binding.btnBack.gone()
    }

    private fun onBackClicked(v: View) {
        // Routes the on-screen button through the dispatcher, so it uses the same step-dependent
        // callbacks as system back.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun openAddNewCard() {
        // The new root screen is placed under AddNewCardActivity, so leaving the add-card screen
        // returns to the root. Finishing here keeps this activity out of the rebuilt stack.
        val nextActivity = NavigationIntents.createNewRootIntent(this)
        val addCardActivity = Intent(this, AddNewCardActivity::class.java)
        TaskStackBuilder.create(this)
            .addNextIntent(nextActivity)
            .addNextIntent(addCardActivity)
            .startActivities()
        finish()
    }

    private fun onRegionsBack(it: BackCallback) {
        onboardingViewModel.showNameStep()
    }

    private fun onGenderPickerBack(it: BackCallback) {
        onboardingViewModel.showRegionsStep()
    }

    private fun onAddNewCardBack(it: BackCallback) {
        // The add-card case asks the view model to load regions; the resulting step change is left
        // to the view model.
        onboardingViewModel.loadRegions()
    }

    private fun openMainScreen() {
        // Finishing after the start removes this activity, so back from the main screen does not
        // reopen personalization.
        startActivity(NavigationIntents.createNewRootIntent(this))
        finish()
    }

    private fun fadeOutAndOpenAddCard() {
        // Same 200 ms fade as the nameEvents path; the activity launch waits for the end action so
        // the fade finishes first.
        binding.contentContainer.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                openAddNewCard()
            }
            .start()
    }

    private fun showBackButton() {
        binding.btnBack.show()
    }
}
