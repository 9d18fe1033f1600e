/*
 * Callback contract through which an AboutFragment is passed to its implementer.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.settings.about.AboutFragment;

public interface AboutListener {
    void onAboutFragment(AboutFragment fragment);
}
