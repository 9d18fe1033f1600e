/*
 * Derives the app's theme from stored settings. The themeUI setting picks an AppCompat night mode,
 * while a premium flag combined with a gold setting picks both the activity theme and the card
 * theme code. getThemeAbbr and applyTheme both go through isDarkTheme, so they always agree.
 */
package uz.myid.android.sdk;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy;
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy;

public final class ThemeController implements AppThemeConfiguration {
    public SettingsStorageLegacy  modeSource;
    public UserDetailStorageLegacy  deviceInfo;

    public ThemeController(SettingsStorageLegacy  repo,
                           UserDetailStorageLegacy  deviceInfoProvider) {
        this.modeSource = repo;
        this.deviceInfo = deviceInfoProvider;
    }

    @Override
    public int getMode() {
        // Reads the same themeUI value that applyNightMode switches on.
        return modeSource.getThemeUI();
    }

    @Override
    public String getThemeAbbr() {
        if (isDarkTheme()) {
            return CardTheme.GOLD.getAbbr();
        } else {
            return CardTheme.BLUE.getAbbr();
        }
    }

    @Override
    public void applyNightMode() {
        int mode = modeSource.getThemeUI();
        // A value of 0 follows the system on Android 10 and later and falls back to battery-saver
        // mode on older versions; 1 forces light mode; every other value, including unexpected
        // ones, forces dark mode.
        switch (mode) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(-1);
                } else {
                    AppCompatDelegate.setDefaultNightMode(3);
                }
                break;

            case 1:
                AppCompatDelegate.setDefaultNightMode(1);
                break;

            default:
                AppCompatDelegate.setDefaultNightMode(2);
                break;
        }
    }

    @Override
    public void applyTheme(BaseActivity4  activity) {
        if (isDarkTheme()) {
            activity.setTheme(StyleIds.themeGold);
        } else {
            activity.setTheme(StyleIds.themeBlue);
        }
    }

    @Override
    public boolean isDarkTheme() {
        // Both conditions must hold, so a non-premium user never gets the gold theme, even when
        // the gold setting is on.
        return deviceInfo.isPremium() && modeSource.getThemeUIGold();
    }
}
