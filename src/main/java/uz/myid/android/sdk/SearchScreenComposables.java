/*
 * Holds three prebuilt composable lambdas for the menu services search screen: a title, a
 * placeholder and a sample card. Each static field wraps a lambda through uu4.c, and that lambda
 * casts its arguments and calls the matching static content method. The content methods share one
 * shape. They branch on composer.t, then either draw their content between qt5.m and qt5.l calls
 * that run only when qt5.j() is true, or call composer.Q(). The five static no-op methods back the
 * callbacks of the sample card.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchScreenComposables {

    public static final SearchScreenComposables INSTANCE = new SearchScreenComposables();

    /**
     * The integer given to uu4.c is the same one that titleContent passes to qt5.m.
     */
    public static Function2 titleComposable = uu4.c(-615302844, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = SearchScreenComposables.titleContent((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    public static Function2 placeholderComposable = uu4.c(-1772768280, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = SearchScreenComposables.placeholderContent((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    /**
     * Wraps premiumCardContent, which draws a whole MenuServicesSearchScreen rather than a single
     * text.
     */
    public static Function2 premiumCardComposable = uu4.c(-1147397396, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            Unit result;
            result = SearchScreenComposables.premiumCardContent((lt5) composer, ((Integer) changed).intValue());
            return result;
        }
    });

    public static Unit titleContent(lt5 composer, int i) {
        // composer.t receives whether the low two bits of i differ from 2, plus the lowest bit.
        // For example, i = 0 gives (true, 0), i = 3 gives (true, 1), and i = 2 or 6 gives (false,
        // 0).
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(-615302844, i, -1, "uz.click.evo.screens.more.search.ComposableSingletons$MenuServicesSearchScreenKt.lambda$-615302844.<anonymous> (MenuServicesSearchScreen.kt:144)");
            }
            // The text comes from p9o.b with SdkResourceIds.searchTitle, and the element gets the
            // test tag "title" through testTagIfEnabled on t6f.a_4.
            a3p.b(p9o.b(SdkResourceIds.searchTitle, composer, 0), TestModifierKt.testTagIfEnabled(t6f.a_4, "title"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit placeholderContent(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(-1772768280, i, -1, "uz.click.evo.screens.more.search.ComposableSingletons$MenuServicesSearchScreenKt.lambda$-1772768280.<anonymous> (MenuServicesSearchScreen.kt:166)");
            }
            // Draws the searchPlaceholder string with the theme's hint text color and body
            // typography, both read from the composer on each call.
            a3p.b(p9o.b(SdkResourceIds.searchPlaceholder, composer, 0), null, ThemeAliasKt.getAppColor(composer, 0).getTextColors().getHint(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(composer, 0).getBody(), composer, 0, 0, 65530);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit premiumCardContent(lt5 composer, int i) {
        if (composer.t((i & 3) != 2, i & 1)) {
            if (qt5.j()) {
                qt5.m(-1147397396, i, -1, "uz.click.evo.screens.more.search.ComposableSingletons$MenuServicesSearchScreenKt.lambda$-1147397396.<anonymous> (MenuServicesSearchScreen.kt:274)");
            }
            // A sample item titled "Premium"; the remaining arguments are fixed literals.
            SearchItemData searchItemData = new SearchItemData("Premium", false, null, null, false, false, false, false, false, false, false, 2046, null);
            // Callbacks are remembered once and do nothing.
            Object it = composer.I();
            lt5.a composerCompanion = lt5.a_4;
            // A new lambda is built and passed to composer.z only when composer.I() returns the
            // value from composerCompanion.a(). Otherwise the object already returned is reused.
            if (it == composerCompanion.a()) {
                it = new Function0() {
                    @Override
                    public final Object invoke() {
                        Unit result;
                        result = SearchScreenComposables.onClickNoOp();
                        return result;
                    }
                };
                composer.z(it);
            }
            Function0 function0 = (Function0) it;
            // The same read, compare and store steps repeat for each of the five callbacks in a
            // fixed order: click, query change, back, clear, select.
            Object it2 = composer.I();
            if (it2 == composerCompanion.a()) {
                it2 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        Unit result;
                        // The cast to String fails with ClassCastException if a non-String value
                        // reaches this callback.
                        result = SearchScreenComposables.onQueryChangeNoOp((String) obj);
                        return result;
                    }
                };
                composer.z(it2);
            }
            Function1 function1 = (Function1) it2;
            Object it3 = composer.I();
            if (it3 == composerCompanion.a()) {
                it3 = new Function0() {
                    @Override
                    public final Object invoke() {
                        Unit result;
                        result = SearchScreenComposables.onBackNoOp();
                        return result;
                    }
                };
                composer.z(it3);
            }
            Function0 function02 = (Function0) it3;
            Object it4 = composer.I();
            if (it4 == composerCompanion.a()) {
                it4 = new Function0() {
                    @Override
                    public final Object invoke() {
                        Unit result;
                        result = SearchScreenComposables.onClearNoOp();
                        return result;
                    }
                };
                composer.z(it4);
            }
            Function0 function03 = (Function0) it4;
            Object it5 = composer.I();
            if (it5 == composerCompanion.a()) {
                it5 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        Unit result;
                        result = SearchScreenComposables.onSelectNoOp((String) obj);
                        return result;
                    }
                };
                composer.z(it5);
            }
            // The item, a null second argument and the five callbacks are passed by position:
            // click, query change, back, clear, then select.
            MenuServicesSearchScreenKt.MenuServicesSearchScreen(searchItemData, null, function0, function1, function02, function03, (Function1) it5, composer, 1797510, 2);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit.INSTANCE with no side effects. The String-taking variants below ignore their
     * text argument.
     */
    public static final Unit onClickNoOp() {
        return Unit.INSTANCE;
    }

    public static final Unit onQueryChangeNoOp(String text) {
        return Unit.INSTANCE;
    }

    public static final Unit onBackNoOp() {
        return Unit.INSTANCE;
    }

    public static final Unit onClearNoOp() {
        return Unit.INSTANCE;
    }

    public static final Unit onSelectNoOp(String text) {
        return Unit.INSTANCE;
    }

    /**
     * Returns whatever the public static field holds at call time, since the field is not final.
     */
    public final Function2 getPlaceholderComposable() {
        return placeholderComposable;
    }

    public final Function2 getTitleComposable() {
        return titleComposable;
    }
}
