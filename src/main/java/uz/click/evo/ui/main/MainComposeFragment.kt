package uz.click.evo.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.screens.main.MainPage
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.myid.android.sdk.AppTheme

/**
 * The main tab's page that MainContainerFragment shows: the Compose main page (MainNavRoute's
 * screen) with its view model from the fragment's Hilt factory. The page's menu request opens the
 * hosting NavigatorActivity's side menu.
 */
@AndroidEntryPoint
class MainComposeFragment : Hilt_MainComposeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                MainPage(onOpenDrawer = { (activity as? NavigatorActivity)?.openMenu() })
            }
        }
    }
}
