/*
 * Fragment-manager lifecycle callback that forwards fragments to a FragmentTracker. Callback f
 * starts tracking a fragment and callback i stops tracking it, so the tracker's contents follow
 * those two events.
 */
package uz.myid.android.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final FragmentTracker tracker;

    public FragmentLifecycleListener(FragmentTracker fragmentTracker) {
        this.tracker = fragmentTracker;
    }

    @Override
    public void f(FragmentManager fm, Fragment fragment) {
        this.tracker.trackFragment(fragment);
    }

    @Override
    public void i(FragmentManager fm, Fragment fragment) {
        this.tracker.untrackFragment(fragment);
    }
}
