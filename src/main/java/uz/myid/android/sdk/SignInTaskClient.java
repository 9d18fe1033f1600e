/*
 * Task-based sign-in, using an activity and payment launch data, plus sign-out.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface SignInTaskClient {

    Task signIn(Activity activity, PaymentLaunchData litePaymentData);
    Task signOut();

}
