/*
 * Supplies ViewModel creation extras and prefers a producer given by the caller over the
 * activity's defaults.
 */
package uz.click.evo.ui.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider
public constructor(
  private val extrasProducer: Function0<CreationExtras>?,
  private val activity: ComponentActivity,
) : Function0<CreationExtras> {
  public override fun invoke(): CreationExtras {
    // Copying the property into a local lets the null check smart-cast it.
    val producer: Function0<CreationExtras>? = extrasProducer
    return when {
      // The activity defaults are used both when no producer is given and when the producer's
      // result is null.
      producer != null -> producer() ?: activity.defaultViewModelCreationExtras
      else -> activity.defaultViewModelCreationExtras
    }
  }
}
