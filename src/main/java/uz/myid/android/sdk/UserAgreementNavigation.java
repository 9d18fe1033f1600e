/*
 * Registers the user agreement destination in navigation graphs. addUserAgreement opens a nested
 * graph keyed by UserAgreementNavRoute and runs the caller's builder inside it; when the builder
 * is omitted, a builder that does nothing is used. addUserAgreementGraph adds a composable
 * destination for that route, which shows UserAgreementScreen with the back callback.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.settings.userAgreement.UserAgreementNavRoute;

public abstract class UserAgreementNavigation {

    public static final void addUserAgreement(NavGraphScope navGraphScope, final Function1 additionalGraph) {
        navGraphScope.navigation(UserAgreementNavRoute.INSTANCE, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return UserAgreementNavigation.invokeWith(additionalGraph, (NavGraphBuilder) obj);
            }
        });

    }

    /**
     * Bit 1 of i marks the builder as omitted, and ignoreNavGraph, which adds nothing, takes its
     * place.
     */
    public static void addUserAgreement$default(NavGraphScope navGraphScope, Function1 function1, int i, Object obj) {
        if ((i & 1) != 0) {
            function1 = new Function1() {
                @Override
                public final Object invoke(Object obj2) {
                    return UserAgreementNavigation.ignoreNavGraph((NavGraphBuilder) obj2);
                }
            };
        }
        addUserAgreement(navGraphScope, function1);
    }

    public static final void addUserAgreementGraph(TypedNavGraphBuilder typedNavGraphBuilder, final Function0 onBack) {
        // The key -20141129 given to composableLambda is the same number used for the trace events
        // in userAgreementScreen.
        ComposableLambda composable = ComposableLambdaKt.composableLambda(-20141129, true, new LazyItemContent() {
            @Override
            public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
                return UserAgreementNavigation.userAgreementScreen(onBack, (ScreenScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            }
        });
        Map emptyMap = MapsKt.emptyMap();
        List emptyList = ListFactory.emptyList();

        // The route is registered with an empty argument map and an empty list, and the five nulls
        // leave the remaining options unset.
        NavGraphComposable.composable(typedNavGraphBuilder, Reflection.getKotlinClass(UserAgreementNavRoute.class), emptyMap, emptyList, null, null, null, null, null, composable);
    }


    public static Unit ignoreNavGraph(NavGraphBuilder navGraphBuilder) {
        return Unit.INSTANCE;
    }

    public static Unit invokeWith(Function1 function1, NavGraphBuilder navGraphBuilder) {
        function1.invoke(navGraphBuilder);
        return Unit.INSTANCE;
    }

    /**
     * Renders UserAgreementScreen with the back callback as its first argument. The final 6 sets
     * the bits for the second and third parameters, matching the two nulls passed for them. Trace
     * begin and end each run only while tracing is active.
     */
    public static Unit userAgreementScreen(Function0 function0, ScreenScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-20141129, i, -1, "uz.click.evo.screens.settings.userAgreement.userAgreementScreen.<anonymous> (UserAgreementNavigation.kt:22)");
        }
        UserAgreementScreenKt.UserAgreementScreen(function0, null, null, composer, 0, 6);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
