/*
 * Supplies the activity's ViewModelStore on demand, reading the property at each call rather than
 * at construction.
 */
package uz.click.evo.ui.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider
public constructor(
  private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = activity.viewModelStore

}
