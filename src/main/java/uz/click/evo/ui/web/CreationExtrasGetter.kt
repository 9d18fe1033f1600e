package uz.click.evo.ui.web

import androidx.activity.ComponentActivity
import uz.myid.android.sdk.CreationExtras
import uz.myid.android.sdk.Lambda

class CreationExtrasGetter(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity,
) : Lambda(0),
    () -> CreationExtras {
    /**
     * Uses the activity's default extras if the producer is absent or returns null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
