/*
 * Returns the activity's view model store on each call, so the store is looked up only when it is
 * needed.
 */
package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.Lambda

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
