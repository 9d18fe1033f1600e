package uz.myid.android.sdk

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

/**
 * Presenter base class that reads the source items once and then forwards every
 * data store update together with them to [onItemsChanged].
 */
abstract class BasePresenter(
    dataSource: HeldRequestOtpVerification,
) : uz.myid.android.sdk.BaseViewModel(dataSource) {

    /** Provides the flow of source items. */
    abstract fun getSourceProvider(): uz.myid.android.sdk.AssetManager2

    /** Provides the data store whose updates are observed. */
    abstract fun getDataStore(): uz.myid.android.sdk.ConfirmApi2

    abstract fun onItemsChanged(data: List<MenuServiceV2Entity>, items: Array<String>)

    fun observeUpdates() {
        scope.launch {
            // Only the first emission is taken, and the call suspends until one arrives. Later
            // item changes are never seen, and this same array goes with every update.
            val items = getSourceProvider().labelsFlow().first()
            // Consecutive equal updates are dropped. The collection runs until the scope is
            // cancelled.
            getDataStore().observeServices().distinctUntilChanged().collect(ItemsCollector(this@BasePresenter, items))
        }
    }

    fun refreshSource() {
        scope.launch {
            getDataStore().refresh()
        }
    }
}
