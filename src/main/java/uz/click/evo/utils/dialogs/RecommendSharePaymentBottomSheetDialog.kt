/*
 * Hosts a Compose-based share status sheet inside a bottom sheet fragment. onCreateView returns a
 * ComposeView that wraps the sheet in AppThemeUI, using the injected theme configuration for dark
 * mode and colors. The inner sheet gets a dismiss lambda that closes the fragment and then runs
 * onDismissCallback. Callers can replace that callback, which otherwise does nothing.
 */
package uz.click.evo.utils.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.RecommendShareStatusBottomSheetDialog
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.rememberActivityInfo

@AndroidEntryPoint
class RecommendSharePaymentBottomSheetDialog : ConfirmPaymentPresentableActionSheet() {

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * Defaults to a no-op so dismissSheet can call it without a null check; assign it before the
     * sheet is dismissed for it to take effect.
     */
    var onDismissCallback: () -> Unit = ::doNothing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it ends
            // together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // The fragment itself is passed down so the composables can read the injected
                // configuration and call dismiss.
                ScreenContent(dialog = this@RecommendSharePaymentBottomSheetDialog)
            }
        }
    }
}

@Composable
private fun ScreenContent(
    dialog: RecommendSharePaymentBottomSheetDialog,
) {
    // Hilt injects appThemeConfiguration before onCreateView runs, so the lateinit property is set
    // by the time this composes.
    AppThemeUI(
        darkTheme = dialog.appThemeConfiguration.isDarkTheme(),
        themeColors = dialog.appThemeConfiguration.getThemeColors(),
        activity = rememberActivityInfo(dialog.requireActivity()),
    ) {
        SheetContent(dialog = dialog)
    }
}

@Composable
private fun SheetContent(
    dialog: RecommendSharePaymentBottomSheetDialog,
) {
    // Keyed on the dialog, so recompositions reuse the same lambda as long as the fragment
    // instance is unchanged.
    val onDismiss = remember(dialog) { { dismissSheet(dialog = dialog) } }
    RecommendShareStatusBottomSheetDialog(onDismiss = onDismiss)
}

private fun dismissSheet(
    dialog: RecommendSharePaymentBottomSheetDialog,
) {
    // Dismiss is requested first, so the callback runs after the sheet has been asked to close.
    dialog.dismiss()
    dialog.onDismissCallback()
}

/**
 * Serves as the default onDismissCallback.
 */
private fun doNothing() = Unit
