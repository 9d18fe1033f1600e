/*
 * Shows a two-card gender choice during onboarding. Clicking a card reports analytics and an SDK
 * message, tints that card's icon and label, stores the choice in the activity-scoped
 * OnboardingViewModel and then calls submitRegistration. When the view is created, the title,
 * subtitle and both cards start hidden and appear on a staggered schedule.
 */
package uz.click.evo.ui.personalize

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.AnalyticsEvent7
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.Gender
import uz.myid.android.sdk.GenderPickerBinding
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.OnboardingViewModel
import uz.myid.android.sdk.SdkEvent
import uz.myid.android.sdk.SlideInterpolator
import uz.myid.android.sdk.postDelayedWithView

@AndroidEntryPoint
internal class GenderPickerFragment :
    Hilt_GenderPickerFragment<GenderPickerBinding>(GenderPickerBinding::inflate) {

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Scoped to the hosting activity, so the gender written here stays in the same view model
     * after this fragment's view is gone.
     */
    val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        // Sent on every start, so coming back to this screen from the background reports the view
        // again.
        dispatchMessage(SdkEvent.GenderView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved once per view creation from the theme attribute ColorResIds.colorBackground. If
        // context is null, the lookup is skipped and data keeps TypedValue's default.
        val textColorPrimary = TypedValue().also {
            context?.theme?.resolveAttribute(ColorResIds.colorBackground, it, true)
        }.data

        binding.maleCard.setOnClickListener {
            dispatchEvent(AnalyticsEvent7.ChooseGenderClicked)
            dispatchMessage(SdkEvent.GenderClick("man"))
            binding.maleIcon.setColorFilter(textColorPrimary)
            binding.maleLabel.setTextColor(textColorPrimary)
            // The gender is set before submitRegistration, so the choice is already in the view
            // model when submission starts.
            onboardingViewModel.gender.value = Gender.MALE
            onboardingViewModel.submitRegistration()
        }
        binding.femaleCard.setOnClickListener {
            dispatchEvent(AnalyticsEvent7.ChooseGenderClicked)
            // Follows the same sequence as the male card, but reports woman and stores FEMALE.
            dispatchMessage(SdkEvent.GenderClick("woman"))
            binding.femaleIcon.setColorFilter(textColorPrimary)
            binding.femaleLabel.setTextColor(textColorPrimary)
            onboardingViewModel.gender.value = Gender.FEMALE
            onboardingViewModel.submitRegistration()
        }

        // Title and subtitle start transparent and fade in over 400 ms each. The title starts
        // after 300 ms and the subtitle after 450 ms, so the title is fully shown at 700 ms and
        // the subtitle at 850 ms.
        binding.titleView.apply { alpha = 0f }
        binding.titleView.postDelayedWithView(300) { view ->
            view.animate()
                .alpha(1f)
                .setDuration(400)
                .start()
        }

        binding.subtitleView.apply { alpha = 0f }
        binding.subtitleView.postDelayedWithView(450) { view ->
            view.animate()
                .alpha(1f)
                .setDuration(400)
                .start()
        }

        // Each card starts invisible, 50 px to the right of and 50 px above its place, then slides
        // back to its origin while fading in. Rotation is also animated to 0.
        binding.maleCard.apply {
            translationX = 50f
            translationY = -50f
            alpha = 0f
        }
        binding.maleCard.postDelayedWithView(500) { view ->
            view.animate()
                .translationY(0f)
                .translationX(0f)
                .rotation(0f)
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(SlideInterpolator())
                .start()
        }

        binding.femaleCard.apply {
            translationX = 50f
            translationY = -50f
            alpha = 0f
        }
        // Starts 100 ms after the male card, so both cards are in place by 1000 ms (600 + 400).
        binding.femaleCard.postDelayedWithView(600) { view ->
            view.animate()
                .translationY(0f)
                .translationX(0f)
                .rotation(0f)
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(SlideInterpolator())
                .start()
        }
    }
}
