/*
 * Holds three composable lambdas for a demo root screen, each built once with a fixed key:
 * iconLambda when its field is initialized, and contentLambda and footerLambda in the static
 * block. Each lambda unboxes its arguments and calls a static body. The body decides from the
 * changed bits whether to run. When it runs, it records trace events under the same key used to
 * create the lambda and emits its content; otherwise it skips to the end of its group.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DemoRootComposables {
    public static Function2 contentLambda;
    public static Function2 footerLambda;
    public static final DemoRootComposables instance = new DemoRootComposables();
    public static Function3 iconLambda = ComposableLambdaKt.createComposableLambda(442882295, false, new Function3() {
        @Override // kotlin.jvm.functions.Function3
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return DemoRootComposables.iconBody((ModifierFactory) obj, (Composer2) obj2, ((Integer) obj3).intValue());
        }
    });

    public final Function3 getIconLambda() {
        return iconLambda;
    }

    static {
        // The key passed here is the same one contentBody passes to traceEventStart, and likewise
        // for footerLambda and footerBody.
        Function2 createComposableLambda = ComposableLambdaKt.createComposableLambda(1294754228, false, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return DemoRootComposables.contentBody((Composer2) obj, ((Integer) obj2).intValue());
            }
        });
        contentLambda = createComposableLambda;
        Function2 createComposableLambda2 = ComposableLambdaKt.createComposableLambda(1277476812, false, new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                return DemoRootComposables.footerBody((Composer2) obj, ((Integer) obj2).intValue());
            }
        });
        footerLambda = createComposableLambda2;
    }

    public static Unit iconBody(ModifierFactory modifierFactory, Composer2 composer2, int changed) {
        // The run flag is false only when the bits kept by mask 17 equal exactly 16: changed 16
        // gives false, while 0 or 17 give true; bit 0 is passed on separately.
        if (composer2.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(442882295, changed, -1, "uz.click.evo.screens.demo.root.ComposableSingletons$DemoRootScreenKt.lambda$442882295.<anonymous> (DemoRootScreen.kt:97)");
            }
            // Draws the ic_lower_i_1 drawable with no content description inside a 48 dp square
            // filled with the theme's surface background and padded by 8 dp, tinted with the
            // theme's content tint.
            Icon.icon(PainterResources.painterResource(R.drawable.ic_lower_i_1, composer2, 0), null, PaddingKt.padding(BackgroundKt.background$default(SizeModifiers.size(Modifier3.Companion, Dp.of(48.0f)), ThemeAliasKt.getAppColor(composer2, 0).getSurface().getBackground(), null, 2, null), Dp.of(8.0f)), ThemeAliasKt.getAppColor(composer2, 0).getContent().getTint(), composer2, Painter.MaxLayers | 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit contentBody(Composer2 composer2, int changed) {
        // Same test with mask 3: changed 2 gives false, while 0 or 3 give true.
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1294754228, changed, -1, "uz.click.evo.screens.demo.root.ComposableSingletons$DemoRootScreenKt.lambda$1294754228.<anonymous> (DemoRootScreen.kt:218)");
            }
            // Nine null arguments go with mask 511, which has its nine low bits set, one per
            // argument.
            DemoRootScreenKt.DemoRootScreen(null, null, null, null, null, null, null, null, null, composer2, 0, 511);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit footerBody(Composer2 composer2, int changed) {
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1277476812, changed, -1, "uz.click.evo.screens.demo.root.ComposableSingletons$DemoRootScreenKt.lambda$1277476812.<anonymous> (DemoRootScreen.kt:226)");
            }
            // Two null arguments go with mask 3, whose two low bits match them.
            DemoRootScreenKt.RegistrationPromptDialog(null, null, composer2, 0, 3);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
