/*
 * Forwards show and hide callbacks to the current show and hide targets, and does nothing when the
 * matching target is null.
 */
package uz.myid.android.sdk;

public final class ViewLifecycleDelegate extends LifecycleDelegate {
    @Override
    public void onShow() {
        LifecycleTarget target = getShowTarget();
        if (target != null) {
            target.performShow();
        }
    }

    @Override
    public void onHide() {
        LifecycleTarget target = getHideTarget();
        if (target != null) {
            target.performHide();
        }
    }
}
