/*
 * Defines the navigation events a screen can emit. NavigateBack is a stateless back event held as
 * a single shared instance. ThemePicked carries the chosen theme, the screen mode and a flag for
 * the offline new flow. Both types provide value equality, hashing and readable strings.
 */
package uz.myid.android.sdk;

import uz.click.evo.designsystem.navigation.ScreenMode;

public interface NavigationEvent5 {

    public static final class NavigateBack implements NavigationEvent5 {
        /**
         * Single shared instance, but equals accepts any NavigateBack, so separately constructed
         * instances still compare equal.
         */
        public static final NavigationEvent5.NavigateBack INSTANCE = new NavigationEvent5.NavigateBack();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigationEvent5.NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash is consistent with equals treating every NavigateBack as equal.
            return 270843017;
        }

        @Override
        public String toString() {
            return "NavigateBack";
        }
    }

    public static final class ThemePicked implements NavigationEvent5 {
        public final Theme selectedTheme;
        public final ScreenMode screenMode;
        public final boolean isOfflineNewFlow;

        public ThemePicked(Theme selectedTheme, ScreenMode screenMode, boolean isOfflineNewFlow) {
           this.selectedTheme=selectedTheme;
           this.screenMode=screenMode;
           this.isOfflineNewFlow=isOfflineNewFlow;
        }

        /**
         * The componentN accessors return the fields in constructor order: theme, mode, then flag.
         */
        public final ScreenMode component2() {
            return this.screenMode;
        }

        public final Theme component1() {
            return this.selectedTheme;
        }

        public final boolean component3() {
            return this.isOfflineNewFlow;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigationEvent5.ThemePicked)) {
                return false;
            }
            NavigationEvent5.ThemePicked that = (NavigationEvent5.ThemePicked)other;
            // Theme and mode are compared by reference with !=, so equality holds only when both
            // point to the identical objects.
            if (this.selectedTheme != that.selectedTheme) {
                return false;
            }
            if (this.screenMode != that.screenMode) {
                return false;
            }
            return this.isOfflineNewFlow==that.isOfflineNewFlow;
        }

        @Override
        public int hashCode() {
            // Calls hashCode on both fields, so a null theme or mode throws NullPointerException
            // here even though the constructor accepts null.
            int i = this.selectedTheme.hashCode();
            i = i * 31 + this.screenMode.hashCode();
            return i * 31 + Boolean.hashCode(this.isOfflineNewFlow);
        }

        @Override
        public String toString() {
            Theme theme = this.selectedTheme;
            ScreenMode mode = this.screenMode;
            boolean offlineNewFlow = this.isOfflineNewFlow;
            return "ThemePicked(selectedTheme=" + theme + ", screenMode=" + mode + ", isOfflineNewFlow=" + offlineNewFlow + ")";
        }
    }
}
