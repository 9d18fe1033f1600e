package uz.click.evo.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * The main tab's page that MainContainerFragment shows. Written from its callers: the page's own
 * composable (the screen of MainNavRoute) stands nowhere in the recovered source, so the view is an
 * empty ComposeView until it is found. DaggerSdkComponent.2 names what the page was given: the
 * navigator, the main screen's data source and the analytics tracker.
 */
class MainComposeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
}
