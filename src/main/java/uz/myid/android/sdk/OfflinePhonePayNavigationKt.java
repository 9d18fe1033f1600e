/*
 * Opens the offline phone payment screen and registers it in a typed navigation graph.
 * navigateToOfflinePhonePay pushes an OfflinePhonePayNavRoute that carries the phone number and
 * passes the navigator's options object to the caller's builder. addOfflinePhonePayRoute registers
 * a composable destination for that route class. Its content renders OfflinePhonePayContent with
 * the given back, done and action callbacks.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uz.click.evo.screens.offline.payment.phonePayment.OfflinePhonePayNavRoute;

/**
 * Navigation extensions for the Offline Phone Payment feature.
 */
public abstract class OfflinePhonePayNavigationKt {

	public static final void navigateToOfflinePhonePay(@NonNull RouteNavigator $this$navigateToOfflinePhonePay, @NonNull Function1 builderAction, @NonNull String phone) {
		$this$navigateToOfflinePhonePay.navigate(new OfflinePhonePayNavRoute(phone), navOptions -> invokeAction(builderAction, (NavOptionsConfig) navOptions));
	}

	public static void navigateToOfflinePhonePay$default(RouteNavigator navigator, Function1 builderAction, String phone, int mask, Object marker) {
		// Bit 0 of mask marks builderAction as omitted. It is then replaced by ignoreEvent, which
		// leaves the navigation options unchanged.
		if ((mask & 1) != 0) {
			builderAction = (Function1<NavOptionsConfig, Unit>) OfflinePhonePayNavigationKt::ignoreEvent;
		}

		navigateToOfflinePhonePay(navigator, builderAction, phone);
	}

	public static final void addOfflinePhonePayRoute(@NonNull TypedNavGraphBuilder $this$addOfflinePhonePayRoute, @NonNull Function0 onBack, @NonNull Function0 onDone, @NonNull Function2 onAction) {
		// The lambda key is the same one traced in offlinePhonePayScreen$lambda$0. The destination
		// gets an empty argument type map, no deep links and null for every remaining optional
		// argument.
		ComposableContent content = ComposableLambdas.composableLambdaInstance(-1887769864, true,
				(ScreenContent) (screenScope, it, composer, $changed) -> offlinePhonePayScreen$lambda$0(onBack, onDone, onAction,
						(ScreenScope) screenScope, (BackStackEntry) it, (UiComposer) composer, (Integer) $changed));
		Map typeMap = MapUtils.emptyMap();
		List deepLinks = ListUtils.emptyList();
		NavGraphComposable.composable($this$addOfflinePhonePayRoute, KClassLookup.getOrCreateKotlinClass(OfflinePhonePayNavRoute.class), typeMap, deepLinks, null, null, null, null, null, content);
	}

	public static Unit invokeAction(Function1 tmp0, NavOptionsConfig navOptions) {
		tmp0.invoke(navOptions);
		return Unit.INSTANCE;
	}

	public static Unit ignoreEvent(NavOptionsConfig navOptions) {
		return Unit.INSTANCE;
	}

	public static Unit offlinePhonePayScreen$lambda$0(Function0 onBack, Function0 onDone, Function2 onAction, ScreenScope $this$composable, BackStackEntry backStackEntry, UiComposer $composer, int $changed) {
		if (CompositionTracing.isTraceInProgress()) {
			CompositionTracing.traceEventStart(-1887769864, $changed, -1, "uz.click.evo.screens.offline.payment.phonePayment.offlinePhonePayScreen.<anonymous> (OfflinePhonePayNavigation.kt:24)");
		}

		// Passes null for the first two parameters with default mask 3, which sets bits 0 and 1,
		// so both take their defaults. The scope and back stack entry are not used.
		OfflinePhonePayContentKt.OfflinePhonePayContent(null, null, onBack, onDone, onAction, $composer, 0, 3);
		if (CompositionTracing.isTraceInProgress()) {
			CompositionTracing.traceEventEnd();
		}

		return Unit.INSTANCE;
	}
}
