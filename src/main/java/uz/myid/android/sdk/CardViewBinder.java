/*
 * Static setters that put storage objects into a CardView's public fields, one field per method.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.pref.legacy.CardStorageLegacy;
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy;
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy;
import uz.click.evo.utils.views.CardView;

public abstract class CardViewBinder implements ActivityInjector2 {
    /**
     * Stores the value exactly as given, with no null check, and a second call replaces the
     * earlier storage; the other two setters follow the same rule.
     */
    public static void bindCardStorage(CardView instance, CardStorageLegacy value) {
        instance.cardStorageLegacy = value;
    }

    public static void bindUserDetailStorage(CardView instance, UserDetailStorageLegacy value) {
        instance.userDetailStorageLegacy = value;
    }

    public static void bindSettingsStorage(CardView instance, SettingsStorageLegacy value) {
        instance.settingsStorageLegacy = value;
    }
}
