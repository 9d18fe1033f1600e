package uz.click.evo.ui.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.Lambda

class ViewModelFactoryGetter(val activity: ComponentActivity) :
    Lambda(0),
    () -> ViewModelProvider.Factory {
    /**
     * Supplies the activity's default factory, read each time this is invoked.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
