/*
 * Holds the fixed composable lambdas for a top navigation bar. Static fields wrap each content
 * method in a composable lambda instance under its own integer key, and getters expose several of
 * them. Some lambdas draw nothing and others draw the navigation or action icon. The two button
 * lambdas place a NavBarButtonKt button whose click handler is a remembered no-op and whose
 * content is another lambda from this class. Each content method runs its body only when the
 * changed flags or the composer call for it, and otherwise skips the group with Q().
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopNavBarComposables {
    /**
     * Singleton through which the instance getters are reached. The lambda fields themselves are
     * static.
     */
    public static final TopNavBarComposables INSTANCE = new TopNavBarComposables();
    /**
     * Each field is built once when the class initializes, so every caller gets the same lambda
     * object. The integer is the key passed to composableLambdaInstance and repeated in the
     * matching trace call.
     */
    public static Function3 emptyScopeLambda = ComposableLambdaKt.composableLambdaInstance(-1023483854, false,
            (Function3) (scope, composer, changed) -> emptyActionContent((RowScope) scope, (Composer2) composer, (Integer) changed));
    /**
     * Draws the navigation icon at 24 dp, passing 0L for the color.
     */
    public static Function2 navIconLambda = ComposableLambdaKt.composableLambdaInstance(-1528830191, false,
            (Function2) (composer, changed) -> navIconContent((Composer2) composer, (Integer) changed));
    public static Function2 emptyLambda = ComposableLambdaKt.composableLambdaInstance(2079652620, false,
            (Function2) (composer, changed) -> emptyBarContent((Composer2) composer, (Integer) changed));
    /**
     * Scope-receiving lambda with empty content, the same as emptyScopeLambda.
     */
    public static Function3 trailingEmptyLambda = ComposableLambdaKt.composableLambdaInstance(-674107666, false,
            (Function3) (scope, composer, changed) -> navBarEmptyContent((RowScope) scope, (Composer2) composer, (Integer) changed));
    /**
     * Like navIconLambda, but the color comes from the app color in ThemeAliasKt.
     */
    public static Function2 tintedIconLambda = ComposableLambdaKt.composableLambdaInstance(1616241438, false,
            (Function2) (composer, changed) -> tintedIconContent((Composer2) composer, (Integer) changed));
    /**
     * Navigation icon with no size modifier. It is the content of the button in trailingLambda.
     */
    public static Function2 iconLambda = ComposableLambdaKt.composableLambdaInstance(1793034735, false,
            (Function2) (composer, changed) -> iconContent((Composer2) composer, (Integer) changed));
    /**
     * Renders a NavBarButtonKt button showing iconLambda, with trailingClick as its click handler.
     */
    public static Function2 trailingLambda = ComposableLambdaKt.composableLambdaInstance(865715474, false,
            (Function2) (composer, changed) -> trailingContent((Composer2) composer, (Integer) changed));
    /**
     * Draws the action icon. It is the content of the button in emptyNavLambda.
     */
    public static Function2 endIconLambda = ComposableLambdaKt.composableLambdaInstance(-438730690, false,
            (Function2) (composer, changed) -> endIconContent((Composer2) composer, (Integer) changed));
    /**
     * Despite its name, this lambda draws something: a NavBarButtonKt button whose content is
     * endIconLambda.
     */
    public static Function3 emptyNavLambda = ComposableLambdaKt.composableLambdaInstance(-1585701765, false,
            (Function3) (scope, composer, changed) -> navBarActionContent((RowScope) scope, (Composer2) composer, (Integer) changed));

    /**
     * Mask 17 covers bit 0 and the receiver's unchanged bit. The test passed to t is false only
     * when (i & 17) is exactly 16. The click handler is stored on first composition, when I()
     * returns the sentinel, so later recompositions pass the same Function0 to the button.
     */
    public static Unit navBarActionContent(RowScope rowScope, Composer2 composer2, int i) {
        if (composer2.t((i & 17) != 16, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1585701765, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$-1585701765.<anonymous> (TopNavBar.kt:208)");
            }
            Object objI = composer2.I();
            if (objI == Composer2.ComposerKey.a()) {
                objI = (Function0) () -> actionClick();
                composer2.z(objI);
            }
            // The final 30 sets bits 1 to 4, the positions of the four arguments passed as null or
            // false.
            NavBarButtonKt.a((Function0) objI, null, false, null, null, TopNavBarComposables.endIconLambda, composer2, 196614, 30);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * Draws nothing: between the trace calls there is no content.
     */
    public static Unit navBarEmptyContent(RowScope rowScope, Composer2 composer2, int i) {
        if (composer2.t((i & 17) != 16, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-674107666, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$-674107666.<anonymous> (TopNavBar.kt:96)");
            }
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * Empty content for a lambda without a receiver, so its skip test uses mask 3 instead of 17.
     */
    public static Unit emptyBarContent(Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(2079652620, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$2079652620.<anonymous> (TopNavBar.kt:95)");
            }
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * Same shape as navBarActionContent, but it uses trailingClick and shows iconLambda.
     */
    public static Unit trailingContent(Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(865715474, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$865715474.<anonymous> (TopNavBar.kt:203)");
            }
            Object objI = composer2.I();
            if (objI == Composer2.ComposerKey.a()) {
                objI = (Function0) () -> trailingClick();
                composer2.z(objI);
            }
            NavBarButtonKt.a((Function0) objI, null, false, null, null, iconLambda, composer2, 196614, 30);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * The final 8 sets only bit 3, the color position, so the explicit 0L stands with the 24 dp
     * size and null description.
     */
    public static Unit navIconContent(Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1528830191, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$-1528830191.<anonymous> (TopNavBar.kt:76)");
            }
            Icon.c(PainterResources.c(ResourceIds14.navigationIcon, composer2, 0), null, SizeModifiers.t(Modifier3.Companion, Dp.h(24.0F)), 0L, composer2, Painter.g | 432, 8);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * Passes both the size and the app color explicitly, so the final int is 0.
     */
    public static Unit tintedIconContent(Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(1616241438, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$1616241438.<anonymous> (TopNavBar.kt:143)");
            }
            Modifier3 modifierT = SizeModifiers.t(Modifier3.Companion, Dp.h(24.0F));
            Icon.c(PainterResources.c(ResourceIds14.navigationIcon, composer2, 0), null, modifierT, ThemeAliasKt.getAppColor(composer2, 0).c().g(), composer2, Painter.g | 432, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * The final 12 sets bits 2 and 3, the modifier and color positions, so only the painter and
     * the null description are supplied.
     */
    public static Unit iconContent(Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(1793034735, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$1793034735.<anonymous> (TopNavBar.kt:204)");
            }
            Icon.c(PainterResources.c(ResourceIds14.navigationIcon, composer2, 0), null, null, 0L, composer2, Painter.g | 48, 12);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * Same call as iconContent, but with the action icon resource.
     */
    public static Unit endIconContent(Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-438730690, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$-438730690.<anonymous> (TopNavBar.kt:209)");
            }
            Icon.c(PainterResources.c(ResourceIds14.actionIcon, composer2, 0), null, null, 0L, composer2, Painter.g | 48, 12);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * Draws nothing. It is the content behind emptyScopeLambda.
     */
    public static Unit emptyActionContent(RowScope rowScope, Composer2 composer2, int i) {
        if (composer2.t((i & 17) != 16, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1023483854, i, -1, "uz.click.evo.designsystem.components.navbar.ComposableSingletons$TopNavBarKt.lambda$-1023483854.<anonymous> (TopNavBar.kt:46)");
            }
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * No-op click handler that returns Unit so it fits Function0.
     */
    public static final Unit trailingClick() {
        return Unit.a;
    }

    public static final Unit actionClick() {
        return Unit.a;
    }

    /**
     * The getters return the shared static fields themselves.
     */
    public final Function3 getEmptyScopeLambda() {
        return emptyScopeLambda;
    }

    public final Function2 getNavIconLambda() {
        return navIconLambda;
    }

    public final Function3 getTrailingEmptyLambda() {
        return trailingEmptyLambda;
    }

    public final Function2 getTintedIconLambda() {
        return tintedIconLambda;
    }

    public final Function2 getEmptyLambda() {
        return emptyLambda;
    }
}
