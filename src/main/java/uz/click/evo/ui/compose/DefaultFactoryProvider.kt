/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading it at each invoke
 * rather than at construction.
 */
package uz.click.evo.ui.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider
public constructor(
  private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
  public override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
