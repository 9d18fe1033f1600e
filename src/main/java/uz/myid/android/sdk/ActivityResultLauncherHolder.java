/*
 * Adapts a launcher to the ActivityResultLauncher API by forwarding every launch call to a
 * delegate and keeping a contract object alongside it. Registration is not managed here, so
 * unregister always throws.
 */
package uz.myid.android.sdk;

public final class ActivityResultLauncherHolder extends ActivityResultLauncher {
    public final ObservableState contract;
    public final LauncherDelegate launcher;
    public static final int STABILITY = 8;

    public ActivityResultLauncherHolder(LauncherDelegate launcher, ObservableState contract) {
        this.launcher = launcher;
        this.contract = contract;
    }

    @Override
    public void launch(Object input, ActionCallback4 actionCallback4) {
        this.launcher.launch(input, actionCallback4);
    }

    @Override
    public void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
