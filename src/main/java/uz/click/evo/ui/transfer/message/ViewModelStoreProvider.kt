package uz.click.evo.ui.transfer.message

import androidx.activity.ComponentActivity
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : LambdaBase(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Read on each invoke rather than captured at construction.
        return activity.viewModelStore
    }
}
