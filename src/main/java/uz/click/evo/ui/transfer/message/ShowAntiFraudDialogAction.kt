package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.fragment.app.FragmentActivity
import uz.myid.android.sdk.AntiFraudDialogs

/**
 * The bound activity shows the anti-fraud dialog; the bound receiver must be a FragmentActivity or
 * the cast throws.
 */
class ShowAntiFraudDialogAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, AntiFraudDialogs::class.java, "showAntiFraudDialogFromActivity", "showAntiFraudDialogFromActivity(Landroidx/fragment/app/FragmentActivity;)V", 1), Function0<Any?> {

    override fun invoke() {
        AntiFraudDialogs.showAntiFraudDialogFromActivity(this.receiver as FragmentActivity)
    }
}
