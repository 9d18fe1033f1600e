/*
 * Yields view model creation extras from an optional producer, otherwise from the activity's
 * defaults.
 */
package uz.click.evo.ui.web

import kotlin.jvm.internal.Lambda

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity,
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    /**
     * The fallback is used both when the producer is null and when it returns null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
