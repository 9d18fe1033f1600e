/*
 * Shows a Compose support options menu that offers a call to the phone passed to newInstance, plus
 * two options that hand control back to the host activity. onCreateView reads the phone from the
 * arguments once. It passes the phone through renderScreen, which applies the injected theme, into
 * renderOptions. Both options cast the host to WebPartActivity, so this fragment must only be
 * attached to that activity.
 */
package uz.click.evo.ui.web.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.ui.web.WebPartActivity
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.SupportOptionsScreen
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.PhoneUtils

@AndroidEntryPoint
class WebPartSupportOptionsFragment : Hilt_WebPartSupportOptionsFragment() {

    companion object {
        fun newInstance(phone: String): WebPartSupportOptionsFragment {
            return WebPartSupportOptionsFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_PHONE", phone)
                }
            }
        }
    }

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A missing argument becomes an empty string, which is shown and passed to the call action
        // unchanged.
        val phone = arguments?.getString("KEY_PHONE") ?: ""
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            isClickable = true
            isFocusable = true
            setContent {
                renderScreen(phone)
            }
        }
    }

    @Composable
    private fun renderOptions(phone: String) {
        // For example, "90 123 45 67" is displayed as given, while the call button dials
        // "901234567".
        SupportOptionsScreen(
            phone,
            onCallClick = { callPhone(phone) },
            optionFirst = { onFirstOptionClick() },
            optionSecond = { onSecondOptionClick() })
    }

    // The displayed number may contain spaces; they are stripped before dialing.
    private fun callPhone(phone: String) {
        PhoneUtils.dial(requireActivity(), phone.replace(" ", ""))
    }

    private fun onFirstOptionClick() {
        (requireActivity() as WebPartActivity).openSupport()
    }

    private fun onSecondOptionClick() {
        (requireActivity() as WebPartActivity).openRating()
    }

    @Composable
    private fun renderScreen(phone: String) {
        AppThemeUI(
            themeMode = appThemeConfiguration.getMode(),
            windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() },
            content = { renderOptions(phone) })
    }

}
