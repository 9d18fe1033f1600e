package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.fragment.app.FragmentActivity
import uz.myid.android.sdk.AntiFraudDialogs

/**
 * The bound receiver is cast to FragmentActivity in invoke, so any other receiver throws
 * ClassCastException.
 */
class AntiFraudDialogAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, AntiFraudDialogs::class.java, "showUserAntiFraudDialog", "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1), Function0<Unit> {

    override fun invoke() {
        AntiFraudDialogs.showUserAntiFraudDialog(this.receiver as FragmentActivity)
    }
}
