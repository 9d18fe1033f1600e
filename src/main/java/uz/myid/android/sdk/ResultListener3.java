/*
 * LifecycleOwner that also declares a nested Callback receiving a single success flag.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LifecycleOwner;

public interface ResultListener3 extends LifecycleOwner {
    interface Callback {
        void callback(boolean success);
    }
}
