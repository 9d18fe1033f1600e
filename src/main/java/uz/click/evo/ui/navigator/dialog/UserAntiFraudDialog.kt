/*
 * Shows an anti-fraud bottom sheet whose Compose content is driven by the view model's UI state
 * and themed through the injected ThemeController. onCreate sets the dialog style, onCreateDialog
 * builds the bottom sheet with that theme, and onCreateView hosts a ComposeView. In that view,
 * dialogContent collects the state and wraps AntiFraudContent in AppThemeUI. Callback requests go
 * straight to the view model, while the verify action clears state, opens the identification
 * screen and closes the sheet.
 */
package uz.click.evo.ui.navigator.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.R
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ThemeController
import uz.myid.android.sdk.bottomSheetDragHandle
import uz.myid.android.sdk.UserAntiFraudContent
import uz.myid.android.sdk.UserAntiFraudUiState
import uz.myid.android.sdk.UserAntiFraudViewModel
import uz.myid.android.sdk.createBottomSheet
import uz.myid.android.sdk.getAppColor

class UserAntiFraudDialog : Hilt_UserAntiFraudDialog() {

    /**
     * Set by Hilt through the generated base class; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appThemeConfigurator: ThemeController

    private val viewModel: UserAntiFraudViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, because the theme passed to createBottomSheet there is
        // the style set here.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Evo_BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createBottomSheet(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the content is
            // torn down with the view even when the fragment instance outlives it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                dialogContent()
            }
        }
    }

    @Composable
    private fun dialogContent() {
        // Collects only while the lifecycle is at least STARTED, and each new state recomposes the
        // sheet.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        AppThemeUI(
            themeMode = appThemeConfigurator.getMode(),
            windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() }
        ) {
            AntiFraudContent(uiState)
        }
    }

    @Composable
    private fun AntiFraudContent(uiState: UserAntiFraudUiState) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .background(getAppColor().background.Island)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)),
        ) {
            bottomSheetDragHandle()
            UserAntiFraudContent(
                isIdentified = uiState.isIdentified,
                name = uiState.userName,
                phone = uiState.userPhoneNumber,
                photoUrl = uiState.userImageUrl,
                lastCallbackFinishedTimeSeconds = uiState.lastCallbackFinishedTimeSupport,
                isRequestCallbackLoading = uiState.loadingRequestCallback,
                onVerifyUserIdentity = { onVerifyClicked() },
                onRequestCallback = viewModel::requestCallback,
            )
        }
    }

    private fun onVerifyClicked() {
        viewModel.clearState()
        // startActivity and requireActivity need an attached fragment, so dismiss is called only
        // after them.
        startActivity(IdentificationStatusActivity.createIntent(requireActivity()))
        dismiss()
    }

}
