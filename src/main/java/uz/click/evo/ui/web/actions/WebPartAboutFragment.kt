/*
 * Hosts a Compose screen of offer details inside a fragment, wrapping it in the app theme with the
 * theme mode from the injected configuration. onCreateView returns a ComposeView whose content is
 * built from the fragment's view model. Links from the screen open in the PDF reader. newInstance
 * is the way to create the fragment with its name, logo, description and offer text.
 */
package uz.click.evo.ui.web.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.OfferDetailsScreen
import uz.myid.android.sdk.OfferDetailsViewModel
import uz.myid.android.sdk.FragmentHelper

/**
 * Hilt injects fields during onAttach, so appThemeConfiguration is set before onCreateView reads
 * it.
 */
@AndroidEntryPoint(Fragment::class)
class WebPartAboutFragment : Hilt_WebPartAboutFragment() {

    @Inject lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * The view model is scoped to this fragment, so it survives configuration changes and is
     * cleared only when the fragment is destroyed.
     */
    private val viewModel: OfferDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed rather than
        // on detach, so each new view gets a fresh composition.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // A clickable view consumes touches, which stops taps from falling through to views under
        // this fragment.
        isClickable = true
        isFocusable = true
        setContent {
            AppThemeUI(
                themeMode = appThemeConfiguration.getMode(),
                windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() }
            ) {
                OfferDetailsScreen(
                    viewModel = viewModel,
                    onOpenUrl = { url ->
                        ComposeNavigator.startPdfReader(
                            context = requireContext(),
                            filePath = url
                        )
                    }
                )
            }
        }
    }

    companion object {
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_LOGO = "KEY_LOGO"
        private const val KEY_DESC = "KEY_DESC"
        private const val KEY_OFFER = "KEY_OFFER"

        fun newInstance(
            name: String,
            logo: String,
            desc: String,
            offer: String
        ): WebPartAboutFragment {
            val fragment = WebPartAboutFragment()
            // Values go into arguments rather than constructor parameters because the system
            // recreates fragments through the no-argument constructor and restores only the
            // arguments bundle.
            fragment.arguments = bundleOf(
                KEY_NAME to name,
                KEY_LOGO to logo,
                KEY_DESC to desc,
                KEY_OFFER to offer
            )
            return fragment
        }
    }
}
