/*
 * Shows the AI assistant chat as a full-screen dialog fragment whose content is built in Compose.
 * onCreate reads the full-screen, identity and voice-detection flags into Compose state, and
 * onCreateView reads the scenario id, prefill and autosend values once from the activity-scoped
 * ScenarioViewModel. The companion's extension composables then nest, in order, a text-style
 * provider, the app theme, a blurred sheet container, a dynamic-colour provider and the chat route
 * host. Because those flags are state objects that composition reads, changing them, such as
 * toggling full screen, recomposes the sheet and the route. onStart makes the dialog window
 * edge-to-edge with the host's bar appearance, and onDestroyView releases the background bitmap.
 */
package uz.click.evo.ui.navigator.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import uz.click.evo.screens.aiassistant.screens.chat.ChatRoute
import uz.myid.android.sdk.AiAssistantBlurredSheetContainer
import uz.myid.android.sdk.AiAssistantSheetHost
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.ChatEvents
import uz.myid.android.sdk.EventRouter
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.FullScreenEvents
import uz.myid.android.sdk.PhoneUtils
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ScenarioViewModel
import uz.myid.android.sdk.ThemeController
import uz.myid.android.sdk.DefaultTextStyle
import uz.myid.android.sdk.LocalDynamicColor
import uz.myid.android.sdk.openAppSettings
import uz.myid.android.sdk.openLink
import uz.myid.android.sdk.LocalTextStyle

@AndroidEntryPoint
class AiAssistantDialog : Hilt_AiAssistantDialog() {

    companion object {
        /**
         * Argument keys read in onCreate; a missing or non-Boolean value falls back to false.
         */
        private const val KEY_IS_FULL_SCREEN = "is_full_screen"
        private const val KEY_VAD_ENABLE = "ai_vad_enable"
        private const val KEY_IS_IDENTITY_ENABLED = "is_identity_enabled"

        @Composable
        private fun AiAssistantDialog.RenderThemedContent(
            scenarioId: Int?,
            isPrefill: Boolean,
            isAutosend: Boolean,
        ) {
            // With identity enabled, DefaultTextStyle is provided to the subtree; otherwise
            // LocalTextStyle is given null.
            CompositionLocalProvider(
                LocalTextStyle provides if (isIdentityEnabled.value) DefaultTextStyle else null,
            ) {
                RenderScaffold(scenarioId, isPrefill, isAutosend)
            }
        }

        @Composable
        private fun AiAssistantDialog.RenderScaffold(
            scenarioId: Int?,
            isPrefill: Boolean,
            isAutosend: Boolean,
        ) {
            // The theme mode comes from the injected controller, and the window size class comes
            // from the host activity through FragmentHelper's getDensityInset.
            AppThemeUI(
                themeMode = appThemeConfigurator.getMode(),
                windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() },
            ) {
                RenderChatSheet(scenarioId, isPrefill, isAutosend)
            }
        }

        @Composable
        private fun AiAssistantDialog.RenderChatSheet(
            scenarioId: Int?,
            isPrefill: Boolean,
            isAutosend: Boolean,
        ) {
            // backgroundBitmap is a plain field rather than state, so assigning it after
            // composition does not trigger recomposition by itself.
            AiAssistantBlurredSheetContainer(
                isFullScreen = isFullScreen.value,
                backgroundBitmap = backgroundBitmap,
                onDismiss = { dismissChatSheet() },
            ) {
                RenderChatContent(scenarioId, isPrefill, isAutosend)
            }
        }

        /**
         * Closing through the sheet container also logs a close event. isFullScreen still holds
         * its current value, so the event matches the mode the sheet was in when it closed.
         */
        private fun AiAssistantDialog.dismissChatSheet() {
            dismiss()
            sendCloseAnalytics()
        }

        @Composable
        private fun AiAssistantDialog.RenderChatContent(
            scenarioId: Int?,
            isPrefill: Boolean,
            isAutosend: Boolean,
        ) {
            CompositionLocalProvider(
                LocalDynamicColor provides isIdentityEnabled.value,
            ) {
                RenderChatRoute(scenarioId, isPrefill, isAutosend)
            }
        }

        @Composable
        private fun AiAssistantDialog.RenderChatRoute(
            scenarioId: Int?,
            isPrefill: Boolean,
            isAutosend: Boolean,
        ) {
            val context = requireContext()
            // ChatRoute is rebuilt on each recomposition, so isExpanded follows the current
            // full-screen state.
            AiAssistantSheetHost(
                route = ChatRoute(
                    isExpanded = isFullScreen.value,
                    scenarioId = scenarioId,
                    isPrefill = isPrefill,
                    isAutosend = isAutosend,
                ),
                isFullScreen = isFullScreen.value,
                isVadEnabled = isVadEnabled.value,
                onDismiss = { dismissDialog() },
                onLinkClick = { handleLink(it) },
                onOpenSettings = context::openAppSettings,
                onToggleFullScreen = { toggleFullScreen() },
            )
        }

        /**
         * Unlike dismissChatSheet, a dismissal coming from the chat route sends no close
         * analytics.
         */
        private fun AiAssistantDialog.dismissDialog() {
            dismiss()
        }

        private fun AiAssistantDialog.handleLink(url: String) {
            // Phone links open the dialer with the number after the scheme
            if (url.startsWith("tel:")) {
                // The text after the last colon is dialled, e.g. "tel:12345" gives "12345".
                PhoneUtils.dial(requireActivity(), url.split(":").last())
            } else {
                requireActivity().openLink(url)
            }
        }

        private fun AiAssistantDialog.toggleFullScreen() {
            // Flipping the state recomposes both the sheet container and the route's isExpanded
            // value.
            isFullScreen.value = !isFullScreen.value
        }
    }

    @Inject
    lateinit var appThemeConfigurator: ThemeController

    @Inject
    lateinit var analyticsManager: EventRouter

    private val viewModel by activityViewModels<ScenarioViewModel>()

    /**
     * Compose state read during composition, so changing any of these recomposes the content.
     */
    var isFullScreen = mutableStateOf(false)
    /**
     * Drawn behind the sheet; recycled and cleared in onDestroyView.
     */
    var backgroundBitmap: Bitmap? = null
    var isIdentityEnabled = mutableStateOf(false)
    val isVadEnabled = mutableStateOf(false)

    /**
     * The event is chosen by the mode in effect at the moment of the call.
     */
    private fun sendCloseAnalytics() {
        if (isFullScreen.value) {
            analyticsManager.logEvent(FullScreenEvents.CLOSE)
        } else {
            analyticsManager.logEvent(ChatEvents.CLOSE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No dialog frame, with the full-screen dialog style.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogStyle)

        // Full screen when the argument asks for it or when the first value of dataStoreFlow is
        // true. The OR short-circuits, so the flow is read only when the argument is false, and
        // runBlocking then blocks the calling thread until the flow emits.
        isFullScreen.value = (arguments?.get(KEY_IS_FULL_SCREEN) as? Boolean ?: false)
            .let { requestedFullScreen ->
                requestedFullScreen || runBlocking { viewModel.dataStoreFlow.first() }
            }
        isIdentityEnabled.value = arguments?.get(KEY_IS_IDENTITY_ENABLED) as? Boolean ?: false
        isVadEnabled.value = arguments?.get(KEY_VAD_ENABLE) as? Boolean ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These values are read once per view creation, so later stateFlow changes do not reach
        // the composition until the view is recreated.
        val scenarioId = viewModel.stateFlow.value.scenarioId
        val isPrefill = viewModel.stateFlow.value.isPrefill
        val isAutosend = viewModel.stateFlow.value.isAutosend
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to the
            // window detaching.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RenderThemedContent(scenarioId, isPrefill, isAutosend)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Recycling frees the pixel memory, and nulling the field keeps a recreated view from
        // drawing a recycled bitmap.
        backgroundBitmap?.recycle()
        backgroundBitmap = null
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {

            // The size is set in onStart, when the dialog window exists, so the dialog fills the
            // screen.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Content draws behind the system bars, leaving insets to the composables.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // Match the system bar appearance of the host activity
            val parentController =
                WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
            // Copies the host activity's light or dark status-bar and navigation-bar icon setting,
            // so the icons stay readable against the same background.
            WindowCompat.getInsetsController(this, decorView).apply {
                isAppearanceLightStatusBars = parentController.isAppearanceLightStatusBars
                isAppearanceLightNavigationBars = parentController.isAppearanceLightNavigationBars
            }
        }
    }
}
