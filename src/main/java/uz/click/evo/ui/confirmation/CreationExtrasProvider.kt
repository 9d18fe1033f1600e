/*
 * Produces CreationExtras for view model creation: the producer's result when it is non-null,
 * otherwise the host activity's default extras.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    val extrasProducer: Function0<CreationExtras?>?,
    val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a producer returning null both fall back to the activity;
        // requireActivity throws when the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
