package uz.click.evo.ui.confirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.LambdaBase

class ViewModelFactoryProvider(
    val fragment: Fragment
) : LambdaBase(0), Function0<ViewModelProvider.Factory> {
    /**
     * Activity-scoped factory; requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
