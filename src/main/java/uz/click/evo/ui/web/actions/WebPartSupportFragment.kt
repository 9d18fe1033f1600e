/*
 * Shows a Compose support screen inside a fragment, themed by the injected theme configuration and
 * driven by a fragment-scoped OtpVerificationViewModel3. Callers build it with newInstance, which
 * packs the id, phone and support flag into the arguments bundle. onCreateView returns a
 * ComposeView whose content goes through renderContent, which wraps renderScreen in AppThemeUI.
 * Closing the screen finishes the whole host activity, and submitting passes the screen's value to
 * PhoneUtils.dial.
 */
package uz.click.evo.ui.web.actions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.OtpVerificationViewModel3
import uz.myid.android.sdk.SupportWebPartScreen
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.PhoneUtils

@AndroidEntryPoint
class WebPartSupportFragment : Hilt_WebPartSupportFragment() {

    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes but not the
     * fragment's removal.
     */
    val viewModel by viewModels<OtpVerificationViewModel3>()

    companion object {
        fun newInstance(
            id: String,
            phone: String,
            openedFromSupport: Boolean = false
        ): WebPartSupportFragment {
            // Arguments are restored when the fragment is recreated, unlike constructor
            // parameters; openedFromSupport is false unless the caller passes it.
            return WebPartSupportFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_ID", id)
                    putString("KEY_PHONE", phone)
                    putBoolean("KEY_OPENED_FROM_SUPPORT", openedFromSupport)
                }
            }
        }
    }

    /**
     * Hilt fills this when the fragment attaches, which is before onCreateView reads it.
     */
    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // A clickable view consumes touches, so taps do not fall through to views underneath
            // this fragment.
            isClickable = true
            isFocusable = true
            setContent {
                renderContent(requireActivity())
            }
        }
    }

    @Composable
    private fun renderContent(activity: Activity) {
        AppThemeUI(
            themeMode = appThemeConfiguration.getMode(),
            windowSizeClass = FragmentHelper.run { activity.getDensityInset() },
            content = { renderScreen(activity) })
    }

    @Composable
    private fun renderScreen(activity: Activity) {
        SupportWebPartScreen(
            viewModel = viewModel,
            onClose = { activity.finish() },
            onSubmit = { PhoneUtils.dial(activity, it) })
    }

}
