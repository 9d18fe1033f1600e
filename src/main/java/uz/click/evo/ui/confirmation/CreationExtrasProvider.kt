package uz.click.evo.ui.confirmation

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.CreationExtras
import uz.myid.android.sdk.LambdaBase

class CreationExtrasProvider(
    val extrasProducer: Function0<CreationExtras?>?,
    val fragment: Fragment
) : LambdaBase(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Producer's extras win; if it is absent or returns null, the activity's defaults are
        // used.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
