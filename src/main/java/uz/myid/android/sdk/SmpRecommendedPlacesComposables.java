/*
 * Builds sample renderings of the recommended places widget: a placeholder item for lazy lists,
 * plus the loading, error and content states. Each static field wraps one body method through
 * ComposableLambdas.createComposableLambda, using the same integer key that its body later passes
 * to traceEventStart. Each of the three state bodies runs the same steps: test the changed flags,
 * open a trace event if tracing is on, remember two do-nothing callbacks, call
 * renderRecommendedPlaces with a fixed state, and close the trace. A skipped body calls
 * skipToGroupEnd instead. The content state is filled from MockDataSource.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SmpRecommendedPlacesComposables {
    public static final SmpRecommendedPlacesComposables instance = new SmpRecommendedPlacesComposables();

    /**
     * Wraps previewSlotContent as a LazyItemContent; the lambda casts its four Object arguments,
     * so arguments of any other type fail with ClassCastException.
     */
    public static LazyItemContent previewSlot = ComposableLambdas.createComposableLambda(320210506, false,
            (LazyItemContent) (scope, index, composer, changed) -> previewSlotContent((LazyItemScope) scope, (Integer) index, (Composer2) composer, (Integer) changed));

    /**
     * Each Function2 field adapts the (Composer2, Integer) pair to its body method, unboxing the
     * changed flags with intValue.
     */
    public static Function2 loadingPreview = ComposableLambdas.createComposableLambda(-1875984211, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return SmpRecommendedPlacesComposables.loadingPreviewContent((Composer2) obj, ((Integer) obj2).intValue());
        }
    });

    public static Function2 errorPreview = ComposableLambdas.createComposableLambda(-1163123719, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return SmpRecommendedPlacesComposables.errorPreviewContent((Composer2) obj, ((Integer) obj2).intValue());
        }
    });

    public static Function2 contentPreview = ComposableLambdas.createComposableLambda(-536982937, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return SmpRecommendedPlacesComposables.contentPreviewContent((Composer2) obj, ((Integer) obj2).intValue());
        }
    });

    public final LazyItemContent getPreviewSlot() {
        return previewSlot;
    }

    /**
     * scope and index are never read, so every item slot draws the same placeholder card.
     */
    public static Unit previewSlotContent(LazyItemScope PreviewSlot, int i, Composer2 composer, int i2) {
        // The first argument is false only when bit 7 is set and bit 0 is clear. For example, i2 =
        // 128 gives 128 & 129 = 128, which is a skip candidate, while i2 = 0 gives 0 != 128, so
        // the body runs. Bit 0 is also passed on its own as i2 & 1.
        if (composer.shouldExecute((i2 & 129) != 128, i2 & 1)) {
            // Start and end are both guarded by isTraceInProgress, so when tracing is on each
            // start is matched by the end below.
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventStart(320210506, i2, -1, "uz.click.evo.screens.smp.main.screen.widget.recommendedplaces.ComposableSingletons$SmpRecommendedPlacesWidgetKt.lambda$320210506.<anonymous> (SmpRecommendedPlacesWidget.kt:181)");
            }
            RecommendedPlacesWidgetKt.placeCardPlaceholderEntry(composer, 0);
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventEnd();
            }
        } else {
            // Skipping keeps what this group emitted in the previous composition instead of
            // drawing it again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit loadingPreviewContent(Composer2 composer, int i) {
        // The same test as the slot body, but on bits 0 and 1: i = 2 gives 2 & 3 = 2 and may skip,
        // while i = 0 or i = 3 runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventStart(-1875984211, i, -1, "uz.click.evo.screens.smp.main.screen.widget.recommendedplaces.ComposableSingletons$SmpRecommendedPlacesWidgetKt.lambda$-1875984211.<anonymous> (SmpRecommendedPlacesWidget.kt:546)");
            }
            RecommendedPlacesViewState.UiStateLoading recommendedPlacesUiStateLoading = RecommendedPlacesViewState.UiStateLoading.INSTANCE;
            // The stored value equals the Empty sentinel only before anything has been remembered
            // in this slot. A lambda is then created and stored, and later runs reuse the same
            // callback instance.
            Object objI = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (objI == companion.getEmpty()) {
                objI = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return SmpRecommendedPlacesComposables.onLoadingItemClick((PaymentRequest2) obj);
                    }
                };
                composer.updateRememberedValue(objI);
            }
            Function1 function1 = (Function1) objI;
            // This reads the next remembered slot, so the two remember blocks must stay in this
            // order; swapped, each would receive the other's stored lambda.
            Object objI2 = composer.rememberedValue();
            if (objI2 == companion.getEmpty()) {
                objI2 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return SmpRecommendedPlacesComposables.onLoadingTextClick((String) obj);
                    }
                };
                composer.updateRememberedValue(objI2);
            }
            // The fourth and fifth arguments are null here, and the two trailing ints are
            // forwarded unchanged.
            RecommendedPlacesWidgetKt.renderRecommendedPlaces(recommendedPlacesUiStateLoading, function1, (Function1) objI2, null, null, composer, 438, 24);
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit errorPreviewContent(Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventStart(-1163123719, i, -1, "uz.click.evo.screens.smp.main.screen.widget.recommendedplaces.ComposableSingletons$SmpRecommendedPlacesWidgetKt.lambda$-1163123719.<anonymous> (SmpRecommendedPlacesWidget.kt:560)");
            }
            // Same steps as the loading body, using the error singleton and its own pair of no-op
            // callbacks.
            RecommendedPlacesViewState.UiStateError recommendedPlacesUiStateError = RecommendedPlacesViewState.UiStateError.INSTANCE;
            Object objI = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (objI == companion.getEmpty()) {
                objI = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return SmpRecommendedPlacesComposables.onErrorItemClick((PaymentRequest2) obj);
                    }
                };
                composer.updateRememberedValue(objI);
            }
            Function1 function1 = (Function1) objI;
            Object objI2 = composer.rememberedValue();
            if (objI2 == companion.getEmpty()) {
                objI2 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return SmpRecommendedPlacesComposables.onErrorTextClick((String) obj);
                    }
                };
                composer.updateRememberedValue(objI2);
            }
            RecommendedPlacesWidgetKt.renderRecommendedPlaces(recommendedPlacesUiStateError, function1, (Function1) objI2, null, null, composer, 438, 24);
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit contentPreviewContent(Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventStart(-536982937, i, -1, "uz.click.evo.screens.smp.main.screen.widget.recommendedplaces.ComposableSingletons$SmpRecommendedPlacesWidgetKt.lambda$-536982937.<anonymous> (SmpRecommendedPlacesWidget.kt:574)");
            }
            MockDataSource mockDataSource = MockDataSource.instance;
            // A new content state is built from MockDataSource.getState() every time the body
            // runs; it is not remembered.
            RecommendedPlacesViewState.UiStateContent recommendedPlacesUiStateContent = new RecommendedPlacesViewState.UiStateContent(mockDataSource.getState());
            Object objI = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (objI == companion.getEmpty()) {
                objI = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return SmpRecommendedPlacesComposables.onContentItemClick((PaymentRequest2) obj);
                    }
                };
                composer.updateRememberedValue(objI);
            }
            Function1 function1 = (Function1) objI;
            Object objI2 = composer.rememberedValue();
            if (objI2 == companion.getEmpty()) {
                objI2 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return SmpRecommendedPlacesComposables.onContentTextClick((String) obj);
                    }
                };
                composer.updateRememberedValue(objI2);
            }
            // Unlike the other states, the fifth argument is the id of the element that
            // CollectionsKt.s0 returns for the mock items, cast to PaymentRequest2, and the
            // trailing ints are 432 and 8.
            RecommendedPlacesWidgetKt.renderRecommendedPlaces(recommendedPlacesUiStateContent, function1, (Function1) objI2, null, ((PaymentRequest2) CollectionsKt.s0(mockDataSource.getState().getItems())).getId(), composer, 432, 8);
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The six handlers below ignore their argument and return Unit, so clicks in these renderings
     * have no effect.
     */
    public static final Unit onErrorItemClick(PaymentRequest2 it) {
        return Unit.INSTANCE;
    }

    public static final Unit onErrorTextClick(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onLoadingItemClick(PaymentRequest2 it) {
        return Unit.INSTANCE;
    }

    public static final Unit onLoadingTextClick(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onContentItemClick(PaymentRequest2 it) {
        return Unit.INSTANCE;
    }

    public static final Unit onContentTextClick(String it) {
        return Unit.INSTANCE;
    }
}
