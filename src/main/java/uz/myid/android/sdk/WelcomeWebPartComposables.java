/*
 * Holds two composable lambdas, each built once in a static field through uu4.c with a fixed key.
 * The intro lambda draws the Drawables.shape_lower_y_1 image tinted with the theme's primary icon
 * colour, on a modifier chain that uses sizes 48 and 12 and the icon background colour. The banner
 * lambda renders welcomeWebPartScreen with a fixed sample MiniAppInfo.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WelcomeWebPartComposables {

    public static final WelcomeWebPartComposables INSTANCE = new WelcomeWebPartComposables();

    /**
     * The fields are public and non-final: the lambdas are created when the class initializes, and
     * other code can reassign them.
     */
    public static Function3 introContentLambda = uu4.c(-1110572134, false,
            (Function3) (scope, composer, changed) -> introContentLambda$lambda((mp2) scope, (lt5) composer, (Integer) changed));

    public static Function2 bannerContentLambda = uu4.c(-1745312376, false,
            (Function2) (composer, changed) -> bannerContentLambda$lambda$32((lt5) composer, (Integer) changed));

    public static Unit introContentLambda$lambda(mp2 scope, lt5 composer, int i) {
        // The first argument to composer.t is false only when bit 4 of i is set and bit 0 is
        // clear; i = 16 gives false, i = 17 gives true. On the false path composer.Q runs instead
        // of drawing.
        if (composer.t((i & 17) != 16, i & 1)) {
            if (qt5.j()) {
                qt5.m(-1110572134, i, -1, "uz.click.evo.screens.webpart.intro.ComposableSingletons$WelcomeWebPartScreenKt.lambda$-1110572134.<anonymous> (WelcomeWebPartScreen.kt:108)");
            }
            cvb.c(wbi.c(Drawables.shape_lower_y_1, composer, 0), null, t8i.m(c12.d(q8n.t(t6f.a_4, fv8.h(48.0f)), AppTheme.getAppColor(composer, 0).getBackground().getIconBackground(), null, 2, null), fv8.h(12.0f)), AppTheme.getAppColor(composer, 0).getIcon().getPrimary(), composer, sbi.g | 48, 0);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.a;
    }

    public static Unit bannerContentLambda$lambda$32(lt5 composer, int i) {
        // Here the test is false only when the low two bits of i are 10, as for i = 2 or i = 6.
        if (composer.t((3 & i) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(-1745312376, i, -1, "uz.click.evo.screens.webpart.intro.ComposableSingletons$WelcomeWebPartScreenKt.lambda$-1745312376.<anonymous> (WelcomeWebPartScreen.kt:384)");
            }
            // In the sample MiniAppInfo only the second flag is true, and it carries a fixed title
            // and description.
            WelcomeWebPartScreenKt.welcomeWebPartScreen(new MiniAppInfo(false, true, false, null, "MiniApp Name", null, null, null, "Здесь вы сможете [кратко опишите основную функцию/ценность приложения].", null, false, false, false, null, 14060, null), null, null, null, null, null, composer, 6, 62);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.a;
    }

    /**
     * The getter returns the shared static field, so a reassignment of introContentLambda shows up
     * here; bannerContentLambda has no getter.
     */
    public final Function3 getIntroContentLambda() {
        return introContentLambda;
    }
}
