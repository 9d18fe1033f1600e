package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uz.click.evo.screens.pinentry.PinEntryNavRoute;

public abstract class PinEntryNavigationKt {

	public static final void navigateToPinEntry(@NonNull RouteNavigator $this$navigateToPinEntry, boolean lockEnabled, @NonNull Function1 builderAction) {
		// Mask 23 (binary 10111) defaults arguments 0, 1, 2 and 4, so the false values there are
		// placeholders and only lockEnabled is really passed.
		$this$navigateToPinEntry.navigate(new PinEntryNavRoute(false, false, false, lockEnabled, false, 23, null), builderAction);
	}

	public static final void addPinEntryRoute(@NonNull TypedNavGraphBuilder $this$addPinEntryRoute, @NonNull Function1 onBack, @NonNull Function3 onResult, @NonNull Function0 onSent, @NonNull Function0 onGoToOrders, @NonNull Function0 onPermissionsDenied, @NonNull Function1 onForgotPin, @NonNull Function1 onLocked, @NonNull Function0 onUnlock,
	                                 @NonNull Function1 onUserBlockCardEnabled,
	                                 @NonNull Function3 onUserLevelDetailsClicked, @NonNull Function0 onRestoreCitId, @NonNull Function0 onUnblockPinByTransfer, @NonNull Function0 onKycStarted) {
		// This key matches the traceEventStart key in pinEntryScreen$lambda$0; keep the two
		// identical.
		ComposableContent content = ComposableLambdas.composableLambdaInstance(-1147522900, true,
				(ScreenContent) (screenScope, it, composer, $changed) -> pinEntryScreen$lambda$0(onBack, onResult, onSent, onGoToOrders,
						onPermissionsDenied, onForgotPin, onLocked, onUnlock, onUserBlockCardEnabled, onUserLevelDetailsClicked,
						onRestoreCitId, onUnblockPinByTransfer, onKycStarted, (ScreenScope) screenScope, (BackStackEntry) it,
						(UiComposer) composer, (Integer) $changed));
		Map typeMap = MapUtils.emptyMap();
		List deepLinks = ListUtils.emptyList();
		// Registered with no custom nav types and no deep links; the five null arguments are
		// passed as they are.
		NavGraphComposable.composable($this$addPinEntryRoute, KClassLookup.getOrCreateKotlinClass(PinEntryNavRoute.class), typeMap, deepLinks, null, null, null, null, null, content);
	}

	public static Unit pinEntryScreen$lambda$0(Function1 onBack, Function3 onResult, Function0 onSent, Function0 onGoToOrders, Function0 onPermissionsDenied, Function1 onForgotPin, Function1 onLocked, Function0 onUnlock, Function1 onUserBlockCardEnabled, Function3 onUserLevelDetailsClicked, Function0 onRestoreCitId, Function0 onUnblockPinByTransfer, Function0 onKycStarted, ScreenScope $this$composable, BackStackEntry backStackEntry, UiComposer $composer, int $changed) {
		if (CompositionTracing.isTraceInProgress()) {
			CompositionTracing.traceEventStart(-1147522900, $changed, -1, "uz.click.evo.screens.pinentry.pinEntryScreen.<anonymous> (PinEntryNavigation.kt:39)");
		}

		// The trailing mask 3 makes the two leading null arguments use their defaults; the two
		// zeros before it are the changed flags.
		PinEntryScreenKt.PinEntryRoute(null, null, onBack, onResult, onSent, onGoToOrders, onPermissionsDenied, onForgotPin, onLocked, onUnlock, onUserBlockCardEnabled, onUserLevelDetailsClicked, onRestoreCitId, onUnblockPinByTransfer, onKycStarted, $composer, 0, 0, 3);
		if (CompositionTracing.isTraceInProgress()) {
			CompositionTracing.traceEventEnd();
		}

		return Unit.INSTANCE;
	}
}
