/*
 * Supplies the activity's default ViewModel factory, read afresh on each call rather than captured
 * once.
 */
package uz.click.evo.ui.transfer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
