/*
 * Hosts the personal info Compose screen inside a view-binding fragment: the injected theme
 * configuration and router feed AppThemeUI, and the screen's back, identification, log-out and
 * delete-account callbacks are turned into activity navigation.
 */
package uz.click.evo.ui.settings.personalinfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.databinding.FragmentPersonalInfoBinding
import uz.click.evo.screens.account.delete.onboarding.DeleteAccountInfoNavRoute
import uz.click.evo.screens.profile.PersonalInfoRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.openIdentificationStatus
import uz.myid.android.sdk.openSplash

/**
 * The personal info of PersonalInfoActivity: shows the app's personal info screen (its view model
 * from this fragment's component), with the same exits the Compose navigation gives it.
 */
@AndroidEntryPoint
class PersonalInfoFragment :
    Hilt_PersonalInfoFragment<FragmentPersonalInfoBinding>(FragmentPersonalInfoBinding::inflate) {

    /**
     * Supplies the theme mode and the theme abbreviation, both read when the content composes.
     */
    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    @Inject
    lateinit var activityRouter: ActivityRouter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties disposal to the fragment's view lifecycle, so the composition ends with the view
        // even while the fragment itself lives on, for example on the back stack.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // highContrast is true only when the abbreviation equals "gold" exactly; any other
            // abbreviation gives the normal contrast.
            AppThemeUI(
                themeMode = appThemeConfiguration.getMode(),
                highContrast = appThemeConfiguration.getThemeAbbr() == "gold",
                router = activityRouter
            ) {
                // Back goes through the activity's back dispatcher, so registered callbacks handle
                // it first; delete account starts ComposeActivity with DeleteAccountInfoNavRoute
                // under the start_destination extra.
                PersonalInfoRoute(
                    onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    onStartIdentification = { requireActivity().openIdentificationStatus() },
                    onLogOut = { requireActivity().openSplash(true) },
                    onDeleteAccount = {
                        startActivity(
                            Intent(requireContext(), ComposeActivity::class.java)
                                .putExtra("start_destination", DeleteAccountInfoNavRoute)
                        )
                    },
                )
            }
        }
    }
}
