package uz.click.sdui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uz.click.sdui.data.cache.UICache
import uz.click.sdui.data.repository.IContentRepository
import uz.click.sdui.data.repository.IServiceUIRepository
import uz.click.sdui.health_monitoring.reporter.MetricsReporter
import uz.click.sdui.ui.model.ScreenMode
import uz.click.sdui.utils.HeadersStore
import uz.click.sdui.utils.UriToByteArrayMapper

internal class SDUIViewModelFactory(
    private val screenMode: ScreenMode,
    private val uiCache: UICache,
    private val headersStorage: HeadersStore,
    private val contentRepository: IContentRepository,
    private val serviceUIRepository: IServiceUIRepository,
    private val metricsReporter: MetricsReporter,
    private val uriToByteArrayMapper: UriToByteArrayMapper,
) : ViewModelProvider.Factory {
    /**
     * Only SDUIViewModel is built, and any other class throws IllegalArgumentException. The unchecked
     * cast holds because isAssignableFrom only passes when modelClass is SDUIViewModel or one of
     * its supertypes. Each call creates a new instance sharing the injected collaborators.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(modelClass) {
            return when {
                isAssignableFrom(SDUIViewModel::class.java) -> SDUIViewModel(
                    screenMode = screenMode,
                    uiCache = uiCache,
                    headersStorage = headersStorage,
                    contentRepository = contentRepository,
                    serviceUIRepository = serviceUIRepository,
                    reporter = metricsReporter,
                    uriToByteArrayMapper = uriToByteArrayMapper,
                ) as T
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
