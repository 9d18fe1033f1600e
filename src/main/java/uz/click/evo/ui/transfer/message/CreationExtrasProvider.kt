package uz.click.evo.ui.transfer.message

import androidx.activity.ComponentActivity
import uz.myid.android.sdk.CreationExtras
import uz.myid.android.sdk.LambdaBase

class CreationExtrasProvider(val extrasProducer: Function0<*>?, val activity: ComponentActivity) : LambdaBase(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            // Must yield CreationExtras or null; any other type fails the cast.
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        // Used when there is no producer or it returned null.
        return activity.defaultViewModelCreationExtras
    }
}
