/*
 * Supplies a PickThemeActivity's analytics dependency by assigning its public field directly.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.theme.PickThemeActivity;

public abstract class PickThemeInjector implements ActivityInjector2 {
    public static void inject(PickThemeActivity pickThemeActivity, AppEventAnalytics appEventAnalytics) {
        pickThemeActivity.appEventAnalytics = appEventAnalytics;
    }
}
