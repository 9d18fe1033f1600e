package uz.click.evo.ui.web

import androidx.activity.ComponentActivity
import uz.myid.android.sdk.Lambda
import uz.myid.android.sdk.ViewModelStore

class ViewModelStoreGetter(val activity: ComponentActivity) :
    Lambda(0),
    () -> ViewModelStore {
    /**
     * Returns the activity's store, read on each call rather than captured.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
