/*
 * Holds the fixed composable lambdas of the widgets settings screen. Each static field wraps one
 * static method in composableLambdaInstance under a key that the method also passes to
 * traceEventStart. Every method follows one pattern: fold in change bits, ask shouldExecute, then
 * either run the body between trace calls or call skipToGroupEnd. Together they emit the section
 * headers, the title, two icons, a PAY_MOBILE settings item and the whole WidgetsSettingsScreen
 * with callbacks that do nothing.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WidgetsSettingsComposables {

    public static final WidgetsSettingsComposables INSTANCE = new WidgetsSettingsComposables();

    /**
     * Built once when the class initialises, so every use shares this instance; it takes the lazy
     * item scope, the composer and the change flags, and renders the main header.
     */
    public static Function3 textLambda = ComposableLambdaKt.composableLambdaInstance(-1783024213, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return WidgetsSettingsComposables.textLambda$lambda$0((LazyItemScope) obj, (Composer2) obj2, ((Integer) obj3).intValue());
        }
    });

    /**
     * Same call shape, rendering the first section header.
     */
    public static Function3 itemLambda = ComposableLambdaKt.composableLambdaInstance(-531546604, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return WidgetsSettingsComposables.itemLambda$lambda$1((LazyItemScope) obj, (Composer2) obj2, ((Integer) obj3).intValue());
        }
    });

    /**
     * Takes only the composer and the flags, and renders the screen title.
     */
    public static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(-551023002, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return WidgetsSettingsComposables.titleLambda$lambda$2((Composer2) obj, ((Integer) obj2).intValue());
        }
    });

    /**
     * Renders the 24 dp outline icon.
     */
    public static Function2 smallIconLambda = ComposableLambdaKt.composableLambdaInstance(1675996309, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return WidgetsSettingsComposables.smallIconLambda$lambda$3((Composer2) obj, ((Integer) obj2).intValue());
        }
    });

    /**
     * Receives a ModifierFactory first, which the body does not read.
     */
    public static Function3 iconLambda = ComposableLambdaKt.composableLambdaInstance(1742558273, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return WidgetsSettingsComposables.iconLambda$lambda$4((ModifierFactory) obj, (Composer2) obj2, ((Integer) obj3).intValue());
        }
    });

    /**
     * Renders the second section header for a lazy item.
     */
    public static Function3 rowLambda = ComposableLambdaKt.composableLambdaInstance(181651315, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return WidgetsSettingsComposables.rowLambda$lambda$6((LazyItemScope) obj, (Composer2) obj2, ((Integer) obj3).intValue());
        }
    });

    /**
     * Renders a single PAY_MOBILE item with a no-op click handler.
     */
    public static Function2 payMobileLambda = ComposableLambdaKt.composableLambdaInstance(-1849628122, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return WidgetsSettingsComposables.payMobileLambda$lambda$7((Composer2) obj, ((Integer) obj2).intValue());
        }
    });

    /**
     * Renders the full settings screen with a default state and no-op callbacks.
     */
    public static Function2 sheetLambda = ComposableLambdaKt.composableLambdaInstance(45775737, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return WidgetsSettingsComposables.sheetLambda$lambda$10((Composer2) obj, ((Integer) obj2).intValue());
        }
    });

    /**
     * Emits firstSectionHeader in body typography and the primary text color, with item animation
     * applied and 16 dp padding.
     */
    public static final Unit itemLambda$lambda$1(LazyItemScope item, Composer2 composer, int i) {
        // When the caller left item's bits at 0, composer.changed(item) supplies 4 for changed or
        // 2 for unchanged.
        if ((i & 6) == 0) {
            i |= composer.changed(item) ? 4 : 2;
        }
        // Example: an i of 18 masks to 18, so shouldExecute is told nothing changed; an i of 20
        // (item changed) masks to 16, which reports work to do.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-531546604, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$-531546604.<anonymous> (WidgetsSettingsScreen.kt:183)");
            }
            String text = StringResources2.stringResource(SdkResources.firstSectionHeader, composer, 0);
            // animateItem$default applies the item scope's animation to a bare modifier before the
            // padding is added.
            Modifier3 modifier = PaddingModifiers.padding$default(LazyItemScope.animateItem$default(item, Modifier3.Companion, null, null, null, 7, null), 0.0f, DpUnit.of(16.0f), 1, null);
            long textColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
            TextStyle textStyle = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            TextKt__TextKt.text(text, modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted text in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only the flags decide here: box's change state is never folded in, since box is not read.
     */
    public static final Unit iconLambda$lambda$4(ModifierFactory box, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1742558273, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$1742558273.<anonymous> (WidgetsSettingsScreen.kt:87)");
            }
            // Arrow icon inside a 48 dp square on the icon background color, inset 12 dp and
            // tinted from the app colors.
            Painter painter = PainterResources.painterResource(ResourceIds14.ic_arrow_left_1, composer, 0);
            Modifier3 sizeModifier = SizeModifiers.size(Modifier3.Companion, DpUnit.of(48.0f));
            BackgroundColors backgroundColors = ThemeAliasKt.getAppColor(composer, 0).getBackground();
            float padding = DpUnit.of(12.0f);
            IconViews.icon(painter, null, PaddingModifiers.padding(BackgroundModifiers.background$default(sizeModifier, backgroundColors.getIconBackground(), null, 2, null), padding), ThemeAliasKt.getAppColor(composer, 0).getIcon().getTint(), composer, Painter.$stable | 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op confirm handler that sheetLambda remembers.
     */
    public static final Unit onConfirm$lambda$9() {
        return Unit.INSTANCE;
    }

    /**
     * No-op dismiss handler that sheetLambda remembers.
     */
    public static final Unit onDismissRequest$lambda$8() {
        return Unit.INSTANCE;
    }

    /**
     * No-op click handler that payMobileLambda remembers; it ignores the feature.
     */
    public static final Unit onPayTypeClick$lambda$14(HomeFeature homeFeature) {
        return Unit.INSTANCE;
    }

    /**
     * No-op type-changed handler that sheetLambda remembers.
     */
    public static final Unit onTypeChanged$lambda$12(HomeFeature homeFeature) {
        return Unit.INSTANCE;
    }

    /**
     * No-op type-selected handler that sheetLambda remembers.
     */
    public static final Unit onTypeSelected$lambda$11(HomeFeature homeFeature) {
        return Unit.INSTANCE;
    }

    public static final Unit payMobileLambda$lambda$7(Composer2 composer, int i) {
        // Example: an i of 2 masks to 2, telling shouldExecute nothing changed; 0, 1 or 3 report
        // work to do.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1849628122, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$-1849628122.<anonymous> (WidgetsSettingsScreen.kt:307)");
            }
            // The feature is fixed, so nothing here depends on screen state.
            HomeFeature homeFeature = HomeFeature.PAY_MOBILE;
            // The handler is created on first composition only; later runs get the same instance
            // back, so the item receives an unchanged callback.
            Object clickHandler = composer.rememberedValue();
            if (clickHandler == Composer2.Companion.getEmpty()) {
                clickHandler = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return WidgetsSettingsComposables.onPayTypeClick$lambda$14((HomeFeature) obj);
                    }
                };
                composer.updateRememberedValue(clickHandler);
            }
            // Passes null as the first argument and false for the PAY_MOBILE item.
            WidgetsSettingsScreenKt.WidgetsSettingsItem(null, homeFeature, false, (Function1) clickHandler, composer, 3504, 1);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Works like itemLambda$lambda$1, but with secondSectionHeader.
     */
    public static final Unit rowLambda$lambda$6(LazyItemScope item, Composer2 composer, int i) {
        if ((i & 6) == 0) {
            i |= composer.changed(item) ? 4 : 2;
        }
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(181651315, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$181651315.<anonymous> (WidgetsSettingsScreen.kt:216)");
            }
            String text = StringResources2.stringResource(SdkResources.secondSectionHeader, composer, 0);
            Modifier3 modifier = PaddingModifiers.padding$default(LazyItemScope.animateItem$default(item, Modifier3.Companion, null, null, null, 7, null), 0.0f, DpUnit.of(16.0f), 1, null);
            long textColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
            TextStyle textStyle = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            TextKt__TextKt.text(text, modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders WidgetsSettingsScreen with a new WidgetsState and five no-op callbacks, each
     * remembered once.
     */
    public static final Unit sheetLambda$lambda$10(Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(45775737, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$45775737.<anonymous> (WidgetsSettingsScreen.kt:321)");
            }
            // A fresh WidgetsState is built every time this body runs; it is not remembered.
            WidgetsState widgetsState = new WidgetsState(null, false, 3, null);
            // The five remembered slots are read in a fixed order; reordering them or making one
            // conditional would hand stored values to the wrong slot on recomposition.
            Object dismissValue = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (dismissValue == companion.getEmpty()) {
                dismissValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return WidgetsSettingsComposables.onDismissRequest$lambda$8();
                    }
                };
                composer.updateRememberedValue(dismissValue);
            }
            Function0 onDismissRequest = (Function0) dismissValue;
            Object confirmValue = composer.rememberedValue();
            if (confirmValue == companion.getEmpty()) {
                confirmValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return WidgetsSettingsComposables.onConfirm$lambda$9();
                    }
                };
                composer.updateRememberedValue(confirmValue);
            }
            Function0 onConfirm = (Function0) confirmValue;
            Object selectValue = composer.rememberedValue();
            if (selectValue == companion.getEmpty()) {
                selectValue = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return WidgetsSettingsComposables.onTypeSelected$lambda$11((HomeFeature) obj);
                    }
                };
                composer.updateRememberedValue(selectValue);
            }
            Function1 onTypeSelected = (Function1) selectValue;
            Object changeValue = composer.rememberedValue();
            if (changeValue == companion.getEmpty()) {
                changeValue = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return WidgetsSettingsComposables.onTypeChanged$lambda$12((HomeFeature) obj);
                    }
                };
                composer.updateRememberedValue(changeValue);
            }
            Function1 onTypeChanged = (Function1) changeValue;
            Object rangeValue = composer.rememberedValue();
            if (rangeValue == companion.getEmpty()) {
                rangeValue = new Function2() {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        return WidgetsSettingsComposables.onRangeChanged$lambda$13(((Integer) obj).intValue(), ((Integer) obj2).intValue());
                    }
                };
                composer.updateRememberedValue(rangeValue);
            }
            Function2 onRangeChanged = (Function2) rangeValue;
            // Null goes in as the second argument, and all five callbacks are the remembered
            // no-ops.
            WidgetsSettingsScreenKt.WidgetsSettingsScreen(widgetsState, null, onDismissRequest, onConfirm, onTypeSelected, onTypeChanged, onRangeChanged, composer, 1797510, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same skip rule as payMobileLambda$lambda$7, since only the composer and the flags
     * come in.
     */
    public static final Unit smallIconLambda$lambda$3(Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1675996309, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$1675996309.<anonymous> (WidgetsSettingsScreen.kt:144)");
            }
            // Outline oval icon at 24 dp with no content description.
            IconViews.icon(PainterResources.painterResource(ResourceIds14.oval_outline_16, composer, 0), null, SizeModifiers.size(Modifier3.Companion, DpUnit.of(24.0f)), 0L, composer, Painter.$stable | 432, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the screen's main header for a lazy item; item's change bits are folded in as in
     * itemLambda$lambda$1.
     */
    public static final Unit textLambda$lambda$0(LazyItemScope item, Composer2 composer, int i) {
        if ((i & 6) == 0) {
            i |= composer.changed(item) ? 4 : 2;
        }
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1783024213, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$-1783024213.<anonymous> (WidgetsSettingsScreen.kt:171)");
            }
            // Unlike the section headers, this text fills the full width before the 16 dp padding.
            String text = StringResources2.stringResource(SdkResources.widgetsSettingsHeader, composer, 0);
            Modifier3 modifier = PaddingModifiers.padding$default(SizeModifiers.fillMaxWidth$default(LazyItemScope.animateItem$default(item, Modifier3.Companion, null, null, null, 7, null), 0.0f, 1, null), 0.0f, DpUnit.of(16.0f), 1, null);
            long textColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
            TextStyle textStyle = ThemeAliasKt.getAppTypo(composer, 0).getHeading();
            // Heading typography sets this header apart from the body-styled section headers.
            TextKt__TextKt.text(text, modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the screen title with the same flag handling as smallIconLambda$lambda$3.
     */
    public static final Unit titleLambda$lambda$2(Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-551023002, i, -1, "uz.click.evo.screens.main.widget.settings.ComposableSingletons$WidgetsSettingsScreenKt.lambda$-551023002.<anonymous> (WidgetsSettingsScreen.kt:128)");
            }
            // Tagged "title" for lookup by tests; only the text and this modifier are supplied.
            Modifier3 titleModifier = ModifierExtKt.testTag(Modifier3.Companion, "title");
            String text = StringResources2.stringResource(SdkResources.widgetsSettingsTitle, composer, 0);
            TextKt__TextKt.text(text, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The six getters return the static fields; payMobileLambda and sheetLambda have no getter.
     */
    public final Function2 getSmallIconLambda() {
        return smallIconLambda;
    }

    public final Function3 getItemLambda() {
        return itemLambda;
    }

    public final Function3 getTextLambda() {
        return textLambda;
    }

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function3 getIconLambda() {
        return iconLambda;
    }

    public final Function3 getRowLambda() {
        return rowLambda;
    }

    /**
     * No-op range handler that sheetLambda remembers; both bounds are ignored.
     */
    public static final Unit onRangeChanged$lambda$13(int i, int i2) {
        return Unit.INSTANCE;
    }
}
