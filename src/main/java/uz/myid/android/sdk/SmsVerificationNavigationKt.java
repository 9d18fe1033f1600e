/*
 * Registers the SMS verification screen in a typed navigation graph and navigates to it. The
 * destination lambda forwards six callbacks to SmsVerificationRoute inside Compose trace markers.
 * navigateToSmsVerification builds a SmsVerificationNavRoute from five values and passes the
 * caller's option block through a wrapper. navigateToSmsVerification$default fills in arguments
 * the caller left out, according to the mask bits.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.registration.smsverification.SmsVerificationNavRoute;

public abstract class SmsVerificationNavigationKt {
    public static final void addSmsVerificationDestination(TypedNavGraphBuilder typedNavGraphBuilder, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function1 function12, Function0 function04) {
        // The key and the tracked flag identify this composable. The lambda casts its generic
        // arguments and delegates to SmsVerificationContent.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(374606874, true, (ContentLambda) (scope, entry, composer, changed) -> SmsVerificationContent(function0, function1, function02, function03, function12, function04, (ScreenScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed));
        Map map = MapsKt.emptyMap();
        List list = CollectionsKt.emptyList();
        // The route type is resolved through reflection and registered with an empty type map and
        // no deep links. The five trailing options are left null.
        NavGraphBuilderKt.composable(typedNavGraphBuilder, Reflection.typeOf(SmsVerificationNavRoute.class), map, list, null, null, null, null, null, composableLambda);
    }

    public static void navigateToSmsVerification$default(NavController navController, String str, String str2, boolean z, boolean z2, boolean z3, Function1 function1, int i, Object obj) {
        // Defaults by mask bit: 1 and 2 give "", 4 gives false, 8 gives true, 16 gives false, and
        // 32 gives a block that does nothing. For example, i = 40 keeps the two strings and z, and
        // sets z2 to true, z3 to false and the block to the no-op.
        String str3 = (i & 1) != 0 ? "" : str;
        String str4 = (i & 2) != 0 ? "" : str2;
        boolean z4 = (i & 4) != 0 ? false : z;
        boolean z5 = (i & 8) != 0 ? true : z2;
        boolean z6 = (i & 16) != 0 ? false : z3;
        if ((i & 32) != 0) {
            function1 = new Function1() {
                @Override
                public final Object invoke(Object obj2) {
                    return SmsVerificationNavigationKt.navigateToSmsVerification$lambda$2((NavGraphBuilder) obj2);
                }
            };
        }
        navigateToSmsVerification(navController, str3, str4, z4, z5, z6, function1);
    }

    public static Unit navigateToSmsVerification$lambda$1(Function1 function1, NavGraphBuilder $this$launchSingleTop) {
        // Runs the caller's block on the builder supplied by navigate.
        function1.invoke($this$launchSingleTop);
        return Unit.INSTANCE;
    }

    public static Unit navigateToSmsVerification$lambda$2(NavGraphBuilder $this$launchSingleTop) {
        return Unit.INSTANCE;
    }

    public static final void navigateToSmsVerification(NavController navController, String consentId, String phone, boolean isConsentWithHiddenSmsEnabled, boolean isOtpNeededForAgb, boolean shouldShowOtpScreen, final Function1 function1) {
        // The caller's block is wrapped so that navigate receives a block returning Unit.
        navController.navigate(new SmsVerificationNavRoute(consentId, phone, isConsentWithHiddenSmsEnabled, isOtpNeededForAgb, shouldShowOtpScreen), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SmsVerificationNavigationKt.navigateToSmsVerification$lambda$1(function1, (NavGraphBuilder) obj);
            }
        });
    }

    public static Unit SmsVerificationContent(Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function1 function12, Function0 function04, ScreenScope Screen, NavBackStackEntry entry, Composer composer, int i) {
        // The trace start and end calls run only while Compose tracing is active.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(374606874, i, -1, "uz.click.evo.screens.registration.smsverification.smsVerificationScreen.<anonymous> (SmsVerificationNavigation.kt:29)");
        }
        // The two leading nulls go with the trailing default mask 3, which marks those parameters
        // as defaulted. The 0 is the changed word.
        SmsVerificationKt.SmsVerificationRoute(null, null, function0, function1, function02, function03, function12, function04, composer, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
