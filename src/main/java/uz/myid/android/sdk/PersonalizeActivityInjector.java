/*
 * Injects the given LocalizationManager by assigning it straight to the PersonalizeActivity's
 * viewModelFactory field, and sets nothing else.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.personalize.PersonalizeActivity;

public abstract class PersonalizeActivityInjector implements ActivityInjector2 {
    public static void injectDependency(PersonalizeActivity personalizeActivity, LocalizationManager localizationManager) {
        personalizeActivity.viewModelFactory = localizationManager;
    }
}
