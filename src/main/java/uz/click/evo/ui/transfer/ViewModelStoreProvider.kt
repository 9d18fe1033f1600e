/*
 * Returns the activity's ViewModelStore each time it is invoked, as a function object for
 * ViewModel lookup.
 */
package uz.click.evo.ui.transfer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
