package uz.click.evo.ui.transfer.message

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.LambdaBase

class ViewModelFactoryProvider(val activity: ComponentActivity) : LambdaBase(0), Function0<ViewModelProvider.Factory> {

    /**
     * Read on each invoke, so the activity's current default factory is returned.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
