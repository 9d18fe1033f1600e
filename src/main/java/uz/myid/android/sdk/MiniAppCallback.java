/*
 * Callback through which a mini-app container fragment is handed over for display.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.miniapp.MiniAppContainerFragment;

public interface MiniAppCallback {
    void showMiniApp(MiniAppContainerFragment miniAppFragment);
}
