package uz.myid.android.sdk;

import uz.click.evo.ui.settings.general.GeneralSettingsFragment;

/**
 * The injector that Hilt_GeneralSettingsFragment casts its component to.
 */
public interface GeneralSettingsComponent {
    void injectFragment(GeneralSettingsFragment generalSettingsFragment);
}
