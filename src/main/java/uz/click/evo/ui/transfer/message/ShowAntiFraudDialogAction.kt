package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.fragment.app.FragmentActivity
import uz.myid.android.sdk.AntiFraudDialogs

/**
 * Behaves like AntiFraudDialogAction; the bound receiver must be a FragmentActivity or the cast
 * throws.
 */
class ShowAntiFraudDialogAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, AntiFraudDialogs::class.java, "showUserAntiFraudDialog", "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1), Function0<Unit> {

    override fun invoke() {
        AntiFraudDialogs.showUserAntiFraudDialog(this.receiver as FragmentActivity)
    }
}
