/*
 * Base fragment for server-driven screens that builds its own SDUIViewModel from dependencies
 * supplied by the activity-scoped SDUICoreViewModel. It forwards that view model's four event
 * streams to abstract handlers that subclasses implement. Subclasses supply the fragment keys and
 * the screen mode.
 */
package uz.click.sdui.ui.screens.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.click.sdui.ui.model.FileEvent
import uz.click.sdui.ui.model.MapEvent
import uz.click.sdui.ui.model.NavigationEvent
import uz.click.sdui.ui.model.ScreenMode
import uz.click.sdui.ui.model.ScreenUpdateEvent
import uz.click.sdui.viewmodel.SDUICoreViewModel
import uz.click.sdui.viewmodel.SDUIViewModel
import uz.click.sdui.viewmodel.SDUIViewModelFactory

abstract class SDUIBaseFragment : Fragment() {

    abstract val selfFragmentKey: String
    abstract val callerFragmentKey: String?
    abstract val screenMode: ScreenMode

    /**
     * Scoped to the host activity, so every fragment in the same activity gets the same instance
     * and the same dependency provider.
     */
    internal val coreViewModel: SDUICoreViewModel by activityViewModels()
    /**
     * Created lazily on first access, so screenMode and the activity's core view model must
     * already be usable at that point.
     */
    internal val viewModel: SDUIViewModel by viewModels {
        SDUIViewModelFactory(
            screenMode = screenMode,
            uiCache = coreViewModel.provideDependency().provideUICache(),
            headersStorage = coreViewModel.provideDependency().provideHeadersStore(),
            contentRepository = coreViewModel.provideDependency().provideContentRepository(),
            serviceUIRepository = coreViewModel.provideDependency().provideServiceUIRepository(),
            metricsReporter = coreViewModel.provideDependency().provideMetricReporter(),
            uriToByteArrayMapper = coreViewModel.provideDependency().provideUriToFileMapper(),
        ) as ViewModelProvider.Factory
    }

    abstract fun renderScreen(event: ScreenUpdateEvent)
    abstract fun handleNavigationEvents(event: NavigationEvent)
    abstract fun handleFileEvents(event: FileEvent)
    abstract fun handleMapEvents(event: MapEvent)


    /**
     * Call only while a view exists, because viewLifecycleOwner is unavailable before the view is
     * created or after it is destroyed; handlers then run on the main thread.
     */
    fun collectViewModelEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each stream is collected in its own child job while the view is at least STARTED
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child coroutines keep a suspended collector from blocking the other
                // three streams.
                launch {
                    viewModel.screenUpdates.collect { renderScreen(it) }
                }

                launch {
                    viewModel.navigationEvents.collect { handleNavigationEvents(it) }
                }

                launch {
                    viewModel.fileEvents.collect { handleFileEvents(it) }
                }

                launch {
                    viewModel.mapEvents.collect { handleMapEvents(it) }
                }
            }
        }
    }
}
