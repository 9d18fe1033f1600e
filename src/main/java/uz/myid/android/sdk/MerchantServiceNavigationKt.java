/*
 * Registers the merchant service screen in a typed navigation graph and navigates to it. The
 * destination lambda takes the scope, back stack entry, composer and change flags, and forwards
 * sixteen callbacks and one boolean to MerchantServiceRoute inside Compose trace markers.
 * navigateToMerchantService packs ten values into a MerchantServiceNavRoute. The $default variants
 * fill in the arguments a caller left out, using the bits of the mask int.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.merchant.services.MerchantServiceNavRoute;

public abstract class MerchantServiceNavigationKt {
    /**
     * The lambda hands the callbacks on position for position, each to the content's slot of the
     * same name. Keep that mapping when adding or moving a parameter.
     */
    public static final void addMerchantServiceDestination(TypedNavGraphBuilder typedNavGraphBuilder, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, MerchantServiceCallback function5, Function1 function16, Function1 function17, Function1 function18, Function1 function19, Function1 function110, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z) {
        // The key and the tracked flag identify this composable lambda to Compose. The lambda
        // casts its four generic arguments and delegates to merchantServiceScreenContent.
        ComposableLambda composableLambdaComposableLambda = ComposableLambdaKt.composableLambdaInstance(-1757052148, true, (ContentLambda) (scope, entry, composer, changed) -> merchantServiceScreenContent(function1, function12, function13, function14, function15, function5, function16, function17, function18, function19, function110, function0, function02, function03, function04, function05, z, (ScreenScope) scope, (NavBackStackEntry) entry, (Composer) composer, (Integer) changed));
        Map map = MapsKt.emptyMap();
        List listEmptyList = CollectionsKt.emptyList();
        // The route type is resolved through reflection and registered with an empty type map and
        // no deep links. The five trailing options are left null.
        NavGraphBuilderKt.composable(typedNavGraphBuilder, Reflection.typeOf(MerchantServiceNavRoute.class), map, listEmptyList, null, null, null, null, null, composableLambdaComposableLambda);
    }

    public static final void navigateToMerchantService(NavController navController, Integer num, Long l, Long l2, boolean z, boolean z2, boolean z3, boolean z4, String str, String str2, boolean z5, NavGraph navGraph) {
        // The NavGraph argument is passed straight through. Mask 4 leaves the argument after it,
        // the null, at its default.
        NavController.navigate$default(navController, new MerchantServiceNavRoute(num, l, l2, z, z2, z3, z4, str, str2, z5), navGraph, null, 4, null);
    }

    public static void addMerchantServiceDestination$default(TypedNavGraphBuilder typedNavGraphBuilder, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, MerchantServiceCallback function5, Function1 function16, Function1 function17, Function1 function18, Function1 function19, Function1 function110, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z, int i, Object obj) {
        // Bit 65536 is bit 16, and value arguments counted from function1 at bit 0 put z at
        // position 16. Only z has a default (false), so every callback must be supplied.
        if ((i & 65536) != 0) {
            z = false;
        }
        addMerchantServiceDestination(typedNavGraphBuilder, function1, function12, function13, function14, function15, function5, function16, function17, function18, function19, function110, function0, function02, function03, function04, function05, z);
    }

    public static void navigateToMerchantService$default(NavController navController, Integer num, Long l, Long l2, boolean z, boolean z2, boolean z3, boolean z4, String str, String str2, boolean z5, NavGraph navGraph, int i, Object obj) {
        Integer num2;
        Long l3;
        Long l4;
        boolean z6;
        boolean z7;
        boolean z8;
        boolean z9;
        String str3;
        String str4;
        NavGraph navGraph2;
        // Each mask bit maps to one argument in order: 1 num, 2 l, 4 l2, 8 z, 16 z2, 32 z3, 64 z4,
        // 128 str, 256 str2, 512 z5, 1024 navGraph. For example, i = 1536 sets z5 to false and
        // navGraph to null and keeps everything else.
        if ((i & 1) != 0) {
            num2 = null;
        } else {
            num2 = num;
        }
        if ((i & 2) != 0) {
            l3 = null;
        } else {
            l3 = l;
        }
        if ((i & 4) != 0) {
            l4 = null;
        } else {
            l4 = l2;
        }
        // z10 starts as false, so the default for z4 comes from this preset. It takes z4 only when
        // bit 64 is clear, and z9 simply carries that value on.
        boolean z10 = false;
        if ((i & 8) != 0) {
            z6 = false;
        } else {
            z6 = z;
        }
        if ((i & 16) != 0) {
            z7 = false;
        } else {
            z7 = z2;
        }
        if ((i & 32) != 0) {
            z8 = false;
        } else {
            z8 = z3;
        }
        if ((i & 64) == 0) {
            z10 = z4;
        }
        if ((i & 128) != 0) {
            z9 = z10;
            str3 = null;
        } else {
            z9 = z10;
            str3 = str;
        }
        if ((i & 256) != 0) {
            str4 = null;
        } else {
            str4 = str2;
        }
        if ((i & 512) != 0) {
            z5 = false;
        }
        if ((i & 1024) != 0) {
            navGraph2 = null;
        } else {
            navGraph2 = navGraph;
        }
        navigateToMerchantService(navController, num2, l3, l4, z6, z7, z8, z9, str3, str4, z5, navGraph2);
    }

    /**
     * The trace start and end calls run only while Compose tracing is active, so they cost nothing
     * otherwise.
     */
    public static Unit merchantServiceScreenContent(Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, MerchantServiceCallback function5, Function1 function16, Function1 function17, Function1 function18, Function1 function19, Function1 function110, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z, ScreenScope Screen, NavBackStackEntry entry, Composer composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1757052148, i, -1, "uz.click.evo.screens.merchant.services.merchantServiceScreen.<anonymous> (MerchantServiceNavigation.kt:77)");
        }
        // The two leading nulls go with the trailing default mask 3, which marks those first two
        // parameters as defaulted. The two zeros are the changed words.
        MerchantServiceKt.MerchantServiceRoute(null, null, function1, function12, function13, function14, function15, function5, function16, function17, function18, function19, function110, function0, function02, function03, function04, function05, z, composer, 0, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
