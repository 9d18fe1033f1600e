/*
 * A navigation options block that copies two stored flags into the NavOptionsBuilder it is invoked
 * with.
 */
package uz.myid.android.sdk;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChooseLanguageNavBuilderAlt implements Function1 {
    public final boolean launchSingleTop;
    public final boolean restoreState;

    public ChooseLanguageNavBuilderAlt(boolean launchSingleTop, boolean restoreState) {
        this.launchSingleTop = launchSingleTop;
        this.restoreState = restoreState;
    }

    /**
     * Sets only the single-top and restore-state flags; any other options on the builder are left
     * as they are.
     */
    public final void configure(NavOptionsBuilder options) {
        options.setLaunchSingleTop(this.launchSingleTop);
        options.setRestoreState(this.restoreState);
    }

    /**
     * The argument must be a NavOptionsBuilder, or the cast throws; the result is always Unit.
     */
    @Override
    public Object invoke(Object p1) {
        configure((NavOptionsBuilder) p1);
        return Unit.INSTANCE;
    }
}
