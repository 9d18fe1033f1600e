/*
 * Callback interface that hands an about screen activity to whoever implements it.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.settings.about.AboutActivity;

public interface AboutListener2 {
    void onAboutRequested(AboutActivity aboutActivity);
}
