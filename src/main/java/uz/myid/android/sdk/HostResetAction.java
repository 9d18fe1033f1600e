/*
 * A task that resets a Host's shared state when executed: it clears the state, drops its target
 * and marks it inactive, in that order.
 */
package uz.myid.android.sdk;

public final class HostResetAction extends TaskRunnable {
    public final Host host;

    public HostResetAction(Host host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        HostHelper.clear(this.host.state);
        HostHelper.setTarget(this.host.state, null);
        HostHelper.setActive(this.host.state, false);
    }
}
