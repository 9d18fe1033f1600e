/*
 * Shows the air ticket search loading screen. It fills the route and date labels from the
 * activity-scoped search view model and slowly slides a plane icon across its container. When an
 * error state arrives, it finishes the slide in one second and then asks the view model to refresh
 * its loading state.
 */
package uz.click.evo.ui.airticket.schedules

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.DateUtils3
import uz.myid.android.sdk.FragmentLoadingAirTicketBinding
import uz.myid.android.sdk.TicketSearchViewModel

@AndroidEntryPoint
class AirTicketLoadingFragment : Hilt_AirTicketLoadingFragment<FragmentLoadingAirTicketBinding>(FragmentLoadingAirTicketBinding::inflate) {

    /**
     * Scoped to the activity, so this screen reads the same search state the other screens set.
     */
    override val viewModel: TicketSearchViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Posting defers the start until after layout, when the container and icon widths are
            // known rather than zero.
            animationContainer.post {
                startPlaneAnimation(this)
            }


            // Every emitted value, true or false, triggers the quick finish.
            viewModel.errorState.observe(viewLifecycleOwner) { state ->
                animatePlaneThenFinish(this, state)
            }

            dateText.text = DateUtils3.reformatDate(viewModel.date, "yyyy-MM-dd", "dd MMMM yyyy").lowercase()

            fromCode.text = viewModel.origin?.code ?: ""
            toCode.text   = viewModel.destination?.code ?: ""
            fromName.text = viewModel.origin?.city ?: ""
            toName.text   = viewModel.destination?.city ?: ""
        }
    }

    private fun startPlaneAnimation(binding: FragmentLoadingAirTicketBinding) {
        // The view may already be destroyed when the posted action runs
        if (bindingOrNull?.animationContainer == null) return

        // The target puts the icon's right edge at the container's right edge: a 1000px container
        // and a 100px icon give 900.
        binding.iconImage.animate()
            .translationX(binding.animationContainer.width.toFloat() - binding.iconImage.width)
            .setDuration(20000)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun animatePlaneThenFinish(binding: FragmentLoadingAirTicketBinding, error: Boolean) {
        // A new animation on the same view replaces the 20-second one, so the plane continues from
        // its current position.
        binding.iconImage.animate()
            .translationX(binding.animationContainer.width.toFloat() - binding.iconImage.width)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                onAnimationFinished()
            }
            .start()
    }

    private fun onAnimationFinished() {
        viewModel.refreshLoadingState()
    }
}
