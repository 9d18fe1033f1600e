/*
 * Injection helper that stores the given presenter in the activity's presenter field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.verification.NumberVerificationActivity;

public abstract class NumberVerificationBinder implements MemberInjector {
    public static void injectPresenter(NumberVerificationActivity activity, ResultSource2 presenter) {
        activity.presenter = presenter;
    }
}
