/*
 * Binds ActivityNavigationKt.showIdentificationAlert to a FragmentActivity as a one-argument
 * function that takes the alert's message string.
 */
package uz.myid.android.sdk;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;

public final class IdentificationAlertAction extends FunctionReference implements Function1 {
    public IdentificationAlertAction(Object receiver) {
        super(1, receiver, ActivityNavigationKt.class, "showIdentificationAlert", "showIdentificationAlert(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 1);
    }

    public final void accept(String message) {
        // The receiver must be a FragmentActivity, which is narrower than the Activity most
        // sibling references need; setupNavGraph passes its FragmentActivity.
        ActivityNavigationKt.showIdentificationAlert((FragmentActivity) this.receiver, message);
    }

    @Override
    public Object invoke(Object message) {
        accept((String) message);
        return Unit.INSTANCE;
    }
}
