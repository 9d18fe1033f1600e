/*
 * Hosts a Compose rating screen inside a fragment and applies the app theme, with the theme mode
 * read from the injected configuration. When the screen asks to close, the fragment sends the
 * request through the activity's back dispatcher instead of removing itself. newInstance stores
 * the target id and the opened-from-support flag in the arguments.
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
import uz.myid.android.sdk.RatingViewModel
import uz.myid.android.sdk.RatingWebPartScreen
import uz.myid.android.sdk.FragmentHelper

@AndroidEntryPoint(Fragment::class)
class WebPartRatingFragment : Hilt_WebPartRatingFragment() {

    @Inject lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * Created lazily the first time it is accessed and scoped to this fragment, so it outlives
     * view recreation.
     */
    private val viewModel: RatingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Consuming clicks and focus keeps input from reaching views behind this fragment.
        isClickable = true
        isFocusable = true
        setContent {
            AppThemeUI(
                themeMode = appThemeConfiguration.getMode(),
                windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() }
            ) {
                RatingWebPartScreen(
                    viewModel = viewModel,
                    onClose = {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        }
    }

    companion object {
        private const val KEY_ID = "KEY_ID"
        private const val KEY_OPENED_FROM_SUPPORT = "KEY_OPENED_FROM_SUPPORT"

        /**
         * openedFromSupport defaults to false, so callers that pass only an id get the non-support
         * case.
         */
        fun newInstance(
            id: String,
            openedFromSupport: Boolean = false
        ): WebPartRatingFragment {
            val fragment = WebPartRatingFragment()
            // The arguments bundle is kept across fragment recreation, so the id and flag are
            // still there after a configuration change or process restore.
            fragment.arguments = bundleOf(
                KEY_ID to id,
                KEY_OPENED_FROM_SUPPORT to openedFromSupport
            )
            return fragment
        }
    }
}
