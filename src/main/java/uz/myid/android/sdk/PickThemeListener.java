package uz.myid.android.sdk;

import uz.click.evo.ui.theme.PickThemeActivity;

/**
 * Callback interface that hands a theme-picking activity to whoever implements it.
 */
public interface PickThemeListener {
    void onThemePicked(PickThemeActivity pickThemeActivity);
}
