/*
 * BaseNavController built from a Context. Its session start and end hooks only call the superclass
 * and are final, so subclasses cannot override them.
 */
package uz.myid.android.sdk;

import android.content.Context;

public class ContextDelegate extends BaseNavController {

    public ContextDelegate(Context context) {
        super(context);
    }

    @Override
    public final void onSessionStarted(LifecycleOwner2 lifecycleOwner) {
        super.onSessionStarted(lifecycleOwner);
    }

    @Override
    public final void onSessionEnded(ModelStore viewModelStore) {
        super.onSessionEnded(viewModelStore);
    }
}
