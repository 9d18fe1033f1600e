/*
 * Holds the fixed composable lambdas of the PIN creation screen as static singletons: a centered
 * title text, a padded icon on a background, and a preview that renders PinCreationScreen with a
 * fixed state and no-op callbacks. Each lambda is built once by
 * ComposableLambdas.composableLambdaInstance under a fixed key. Each body follows the same
 * pattern: ask the composer whether to execute, otherwise skip to the group end, and wrap the
 * drawing in optional trace start and end calls.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PinCreationComposableSingletons {
    public static final PinCreationComposableSingletons INSTANCE = new PinCreationComposableSingletons();
    /**
     * The key given here matches the one the body passes to traceEventStart, so both identify the
     * same group.
     */
    public static Function2 titleLambda = ComposableLambdas.composableLambdaInstance(1018169347, false,
            new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return PinCreationComposableSingletons.titleContent((Composer2) obj,
                            ((Integer) obj2).intValue());
                }
            });
    /**
     * The three-argument form carries a ModifierFactory ahead of the composer and flags, so its
     * flag bits sit one slot higher than in the two-argument lambdas.
     */
    public static Function3 iconLambda = ComposableLambdas.composableLambdaInstance(-1385663394, false,
            new Function3() {
                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    return PinCreationComposableSingletons.iconContent((ModifierFactory) obj,
                            (Composer2) obj2, ((Integer) obj3).intValue());
                }
            });
    public static Function2 previewLambda = ComposableLambdas.composableLambdaInstance(144680128, false,
            new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return PinCreationComposableSingletons.previewContent((Composer2) obj,
                            ((Integer) obj2).intValue());
                }
            });

    public static final Unit titleContent(Composer2 composer, int i) {
        // Bit 0 is the force bit, and bit 1 marks the single slot as unchanged. A value of 2 for i
        // & 3 means nothing changed and nothing is forced, so the composer may skip. Example: i =
        // 2 skips when allowed, while i = 3 executes.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1018169347, i, -1,
                        "uz.click.evo.screens.registration.pincreation.ComposableSingletons$PinCreationScreenKt.lambda$1018169347.<anonymous> (PinCreationScreen.kt:105)");
            }
            // Reads the title from string resources and centers it; the remaining text arguments
            // are passed as null or zero.
            TextWidgets.text(StringResources2.stringResource(IntSpaceKt.pin_creation_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null,
                    TextAlignValue.box(TextAlignValue.Companion.getCenter()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit iconContent(ModifierFactory modifierFactory, Composer2 composer,
            int i) {
        // Mask 17 tests the force bit and bit 4, which is the "same" bit of the second slot; the
        // first slot, for modifierFactory, is not tested. Example: i = 16 may skip, while i = 17
        // executes.
        if (!composer.shouldExecute((i & 17) != 16, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1385663394, i, -1,
                        "uz.click.evo.screens.registration.pincreation.ComposableSingletons$PinCreationScreenKt.lambda$-1385663394.<anonymous> (PinCreationScreen.kt:111)");
            }
            // Modifier order matters here. size makes a 48 dp square, background fills all of it,
            // and padding of 12 dp then insets the icon, leaving 48 − 2 × 12 = 24 dp for the
            // painted icon.
            IconWidgets.icon(PainterResources.painterResource(ResourceIds14.ic_pin_creation, composer, 0), null,
                    PaddingModifiers.padding(
                            BackgroundModifiers.background(SizeModifiers.size(Modifier3.Companion, DpUnits.of(48.0f)),
                                    ThemeKt.getAppColor(composer, 0).getIcon().getBackground(), null, 2, null),
                            DpUnits.of(12.0f)),
                    ThemeKt.getAppColor(composer, 0).getIcon().getTint(), composer, PainterType.stableFlags | 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit previewContent(Composer2 composer, int i) {
        // Same skip test as titleContent. When it executes, the screen is composed with a state
        // built from fixed constructor arguments.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(144680128, i, -1,
                        "uz.click.evo.screens.registration.pincreation.ComposableSingletons$PinCreationScreenKt.lambda$144680128.<anonymous> (PinCreationScreen.kt:228)");
            }
            PinCreationUiState pinCreationState = new PinCreationUiState(false, null, false, false, 0, true, 31, null);
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // rememberedValue reads the next remembered slot in call order, so the five cache
            // blocks below must keep their order. A slot holding the Empty sentinel means first
            // composition: the callback is created and stored there, and later recompositions
            // reuse that same instance instead of allocating a new one.
            Object cachedInput = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (cachedInput == companion.getEmpty()) {
                cachedInput = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return PinCreationComposableSingletons.onPreviewInput(
                                (String) obj);
                    }
                };
                composer.updateRememberedValue(cachedInput);
            }
            Function1 inputCallback = (Function1) cachedInput;
            Object cachedFirst = composer.rememberedValue();
            if (cachedFirst == companion.getEmpty()) {
                cachedFirst = new Function0() {
                    @Override
                    public final Object invoke() {
                        return PinCreationComposableSingletons.onPreviewFirstAction();
                    }
                };
                composer.updateRememberedValue(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.rememberedValue();
            if (cachedSecond == companion.getEmpty()) {
                cachedSecond = new Function0() {
                    @Override
                    public final Object invoke() {
                        return PinCreationComposableSingletons.onPreviewSecondAction();
                    }
                };
                composer.updateRememberedValue(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.rememberedValue();
            if (cachedThird == companion.getEmpty()) {
                cachedThird = new Function0() {
                    @Override
                    public final Object invoke() {
                        return PinCreationComposableSingletons.onPreviewThirdAction();
                    }
                };
                composer.updateRememberedValue(cachedThird);
            }
            Function0 thirdCallback = (Function0) cachedThird;
            Object cachedFourth = composer.rememberedValue();
            if (cachedFourth == companion.getEmpty()) {
                cachedFourth = new Function0() {
                    @Override
                    public final Object invoke() {
                        return PinCreationComposableSingletons.onPreviewFourthAction();
                    }
                };
                composer.updateRememberedValue(cachedFourth);
            }
            // The four remembered Function0 callbacks are passed in the order they were cached;
            // the fourth is cast straight from its slot.
            PinCreationScreenKt.PinCreationScreen(pinCreationState, modifierCompanion, inputCallback, firstCallback, secondCallback,
                    thirdCallback, (Function0) cachedFourth, composer, 1797558);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview callbacks do nothing: each ignores its input and returns Unit.
     */
    public static final Unit onPreviewInput(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewFirstAction() {
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewSecondAction() {
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewThirdAction() {
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewFourthAction() {
        return Unit.INSTANCE;
    }

    /**
     * Instance accessors for the static icon and title lambdas.
     */
    public final Function3 getIconLambda() {
        return iconLambda;
    }

    public final Function2 getTitleLambda() {
        return titleLambda;
    }
}
