package uz.myid.android.sdk;

import uz.click.evo.ui.auth.dialog.VpnActiveDialog;

/** Implemented by the fragment component: fills VpnActiveDialog's @Inject fields (it has none). */
public interface VpnActiveDialog_GeneratedInjector {
    void injectVpnActiveDialog(VpnActiveDialog dialog);
}
