/*
 * Assigns the given AppThemeConfiguration to the fragment's themeConfig field. The class declares
 * only this static setter.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.web.actions.WebPartSupportFragment;

public abstract class WebPartFragmentBinder implements ActivityInjector2 {
    public static void setFragmentListener(WebPartSupportFragment webPartSupportFragment, AppThemeConfiguration appThemeConfiguration) {
        webPartSupportFragment.themeConfig=appThemeConfiguration;
    }
}
