/*
 * Supplies composable lambdas for preview content. Each static field wraps one of the static
 * methods with composableLambdaInstance under a fixed int key, and a getter hands each field out.
 * Every body follows one pattern: it asks the composer whether to run from the changed flags,
 * brackets the work with trace start and end calls when tracing is on, or otherwise skips to the
 * group end, and it always returns Unit. The preview methods build sample sheet state objects and
 * pass them to P2pSubscriptionPreviewLoadedContent. The two slot methods render the shared slot
 * preview content and ignore their scope and slot arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Preview content lambdas of the P2P subscription bottom sheet. */
public final class P2pSubscriptionComposables {
    /**
     * Single shared instance through which the getters are reached. The lambdas themselves are
     * static fields.
     */
    public static final P2pSubscriptionComposables INSTANCE = new P2pSubscriptionComposables();

    /**
     * The key given here matches the key in emptyContent's traceEventStart call, so the two must
     * change together. Static fields initialise in text order, and none of them depends on
     * another.
     */
    public static Function2 emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(-922368921, false, (Function2<Composer, Integer, Unit>) P2pSubscriptionComposables::emptyContent);

    public static Unit subscriptionSlot(ShapeSpec scope, TransferFlow.SubscriptionItem.SubscriptionSlot slot, Composer composer, int i) {
        // Runs the body unless i & 0x81 equals 128. With i = 128 the first argument is false and
        // the composer may skip, while i = 129 or i = 0 makes it true. The low bit i & 1 is passed
        // as the second argument.
        if (composer.shouldExecute((i & 0x81) != 128, i & 1)) {
            // Tracing is checked separately before and after the body, so each start call is
            // paired with an end call only while tracing is active.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-240744169, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pSubscriptionBottomSheetKt.lambda$-240744169.<anonymous> (P2pSubscriptionBottomSheet.kt:571)");
            }
            // Renders fixed slot preview content with no changed flags. The slot value is never
            // read.
            P2pSubscriptionBottomSheetKt.P2pSubscriptionPreviewSubscriptionSlotContent(composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When the body is skipped nothing is emitted, and the composer jumps past this group
            // and keeps what it produced earlier.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit emptyContent(Composer composer, int i) {
        // Uses a two-bit mask instead. The body is skipped only when i & 3 is 2, so i = 2 or i = 6
        // may skip, while i = 0, 1 or 3 runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-922368921, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pSubscriptionBottomSheetKt.lambda$-922368921.<anonymous> (P2pSubscriptionBottomSheet.kt:132)");
            }
            // Nothing is emitted between the trace calls, so this lambda renders empty content.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit skeletonSlot(ShapeSpec scope, TransferFlow.SubscriptionItem.SkeletonSlot slot, Composer composer, int i) {
        // Uses the same 0x81 test as subscriptionSlot, and renders the same content too. Only the
        // key differs.
        if (composer.shouldExecute((i & 0x81) != 128, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-481083891, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pSubscriptionBottomSheetKt.lambda$-481083891.<anonymous> (P2pSubscriptionBottomSheet.kt:570)");
            }
            P2pSubscriptionBottomSheetKt.P2pSubscriptionPreviewSubscriptionSlotContent(composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the static field, so every caller gets the same lambda object.
     */
    public final Function2 getEmptyContentLambda() {
        return emptyContentLambda;
    }

    /**
     * Adapts four untyped arguments to skeletonSlot by casting them. A slot of another type throws
     * ClassCastException, and a null changed value throws NullPointerException when it is unboxed
     * to int.
     */
    public static LazyItemContent skeletonSlotLambda = ComposableLambdaKt.composableLambdaInstance(-481083891, false, (LazyItemContent) (scope, slot, composer, changed) -> skeletonSlot((ShapeSpec) scope, (TransferFlow.SubscriptionItem.SkeletonSlot) slot, (Composer) composer, (Integer) changed));

    public final LazyItemContent getSkeletonSlotLambda() {
        return skeletonSlotLambda;
    }

    /**
     * Same adapter as skeletonSlotLambda, for subscription slots. Its key matches the trace key in
     * subscriptionSlot.
     */
    public static LazyItemContent subscriptionSlotLambda = ComposableLambdaKt.composableLambdaInstance(-240744169, false, (LazyItemContent) (scope, slot, composer, changed) -> subscriptionSlot((ShapeSpec) scope, (TransferFlow.SubscriptionItem.SubscriptionSlot) slot, (Composer) composer, (Integer) changed));

    public final LazyItemContent getSubscriptionSlotLambda() {
        return subscriptionSlotLambda;
    }

    /**
     * Each preview field below pairs its key with the same value in its method's traceEventStart
     * call.
     */
    public static Function2 smartPlanPreviewLambda = ComposableLambdaKt.composableLambdaInstance(391832529, false, (Function2<Composer, Integer, Unit>) P2pSubscriptionComposables::smartPlanPreview);

    public static Unit smartPlanPreview(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(391832529, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pSubscriptionBottomSheetKt.lambda$391832529.<anonymous> (P2pSubscriptionBottomSheet.kt:654)");
            }
            // Tariff sample passes 1.0f as its first argument, with LimitLevel.Million.
            P2pSubscriptionTariffDataState p2pSubscriptionTariffDataState = new P2pSubscriptionTariffDataState(1.0f, "100%", "1 500 000", null, null, "1,5", LimitLevel.Million, 24, null);
            // Active plan with four detail rows in display order: auto-renewal with a true flag,
            // price in currency units, debit card, and next payment.
            PlanInfo planInfo = new PlanInfo("Smart", "Plan", null, new PlanStatusBadge(PlanStatus.Active), PersistentCollections.persistentListOf(new P2pTariffDetailRowState(PlanDetailType.AutoRenewal, "", null, null, true, 12, null), new P2pTariffDetailRowState(PlanDetailType.Price, "9 999", PriceUnit.Currency, null, null, 24, null), new P2pTariffDetailRowState(PlanDetailType.DebitCard, "• 5694", null, null, null, 28, null), new P2pTariffDetailRowState(PlanDetailType.NextPayment, "05.12.2025", null, null, null, 28, null)));
            // Two actions, primary then secondary. The content receives them in list order.
            PersistentList persistentListOf = PersistentCollections.persistentListOf(P2pSubscriptionBottomSheetKt.primaryAction("Подключить мониторинг"), P2pSubscriptionBottomSheetKt.secondaryAction("Сменить тариф"));
            // Top info is null here, and the sixth argument carries a message text. The premium
            // preview does the opposite.
            P2pSubscriptionBottomSheetKt.P2pSubscriptionPreviewLoadedContent(new P2pSubscriptionSheetState("Nova Подписка", p2pSubscriptionTariffDataState, planInfo, persistentListOf, null, "Мониторинг не включён в этот тариф, можно подключить отдельно за 4 500 сум/мес или выбрать тариф с ним", 16, null), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Function2 premiumUpgradePreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1474884769, false, (Function2<Composer, Integer, Unit>) P2pSubscriptionComposables::premiumUpgradePreview);

    public static Unit premiumUpgradePreview(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1474884769, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pSubscriptionBottomSheetKt.lambda$-1474884769.<anonymous> (P2pSubscriptionBottomSheet.kt:708)");
            }
            // Header state with the Info icon fills the fifth sheet argument.
            P2pSubscriptionTopInfoState p2pSubscriptionTopInfoState = new P2pSubscriptionTopInfoState("Обновитесь до новой подписки", "Больше функций и преимуществ. Новая подписка заменит Premium", HeaderIcon.Info);
            P2pSubscriptionTariffDataState p2pSubscriptionTariffDataState = new P2pSubscriptionTariffDataState(1.0f, "100%", "15 000 000", null, null, "15", LimitLevel.Million, 24, null);
            // Three rows, with no price row, unlike the smart preview.
            PlanInfo planInfo = new PlanInfo("Premium", "Plan", null, new PlanStatusBadge(PlanStatus.Active), PersistentCollections.persistentListOf(new P2pTariffDetailRowState(PlanDetailType.AutoRenewal, "", null, null, true, 12, null), new P2pTariffDetailRowState(PlanDetailType.DebitCard, "• 5694", null, null, null, 28, null), new P2pTariffDetailRowState(PlanDetailType.NextPayment, "05.12.2025", null, null, null, 28, null)));
            // A single primary action, so no secondary button is shown.
            PersistentList persistentListOf = PersistentCollections.persistentListOf(P2pSubscriptionBottomSheetKt.primaryAction("Сменить тариф"));
            // The message text argument is null because top info is set.
            P2pSubscriptionBottomSheetKt.P2pSubscriptionPreviewLoadedContent(new P2pSubscriptionSheetState("Nova Подписка", p2pSubscriptionTariffDataState, planInfo, persistentListOf, p2pSubscriptionTopInfoState, null, 32, null), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Function2 elitePlanPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1675566821, false, (Function2<Composer, Integer, Unit>) P2pSubscriptionComposables::elitePlanPreview);

    public static Unit elitePlanPreview(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1675566821, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pSubscriptionBottomSheetKt.lambda$-1675566821.<anonymous> (P2pSubscriptionBottomSheet.kt:759)");
            }
            P2pSubscriptionTariffDataState p2pSubscriptionTariffDataState = new P2pSubscriptionTariffDataState(1.0f, "100%", "15 000 000", null, null, "15", LimitLevel.Million, 24, null);
            // Same three rows as the premium preview, under an Elite title.
            PlanInfo planInfo = new PlanInfo("Elite", "Plan", null, new PlanStatusBadge(PlanStatus.Active), PersistentCollections.persistentListOf(new P2pTariffDetailRowState(PlanDetailType.AutoRenewal, "", null, null, true, 12, null), new P2pTariffDetailRowState(PlanDetailType.DebitCard, "• 5694", null, null, null, 28, null), new P2pTariffDetailRowState(PlanDetailType.NextPayment, "05.12.2025", null, null, null, 28, null)));
            PersistentList persistentListOf = PersistentCollections.persistentListOf(P2pSubscriptionBottomSheetKt.primaryAction("Сменить тариф"));
            // No top info and a message text, which matches the smart layout but with one action.
            P2pSubscriptionBottomSheetKt.P2pSubscriptionPreviewLoadedContent(new P2pSubscriptionSheetState("Nova Подписка", p2pSubscriptionTariffDataState, planInfo, persistentListOf, null, "Мониторинг включён в этот тариф", 16, null), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Function2 eliteEndingPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-2055080623, false, (Function2<Composer, Integer, Unit>) P2pSubscriptionComposables::eliteEndingPreview);

    public static Unit eliteEndingPreview(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2055080623, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pSubscriptionBottomSheetKt.lambda$-2055080623.<anonymous> (P2pSubscriptionBottomSheet.kt:805)");
            }
            // Attention icon instead of Info, for the ending state.
            P2pSubscriptionTopInfoState p2pSubscriptionTopInfoState = new P2pSubscriptionTopInfoState("Подписка скоро закончится", "Все преимущества доступны до окончания периода", HeaderIcon.Attention);
            // First argument is 0.134f instead of the 1.0f used by the other previews, with a
            // lower amount string.
            P2pSubscriptionTariffDataState p2pSubscriptionTariffDataState = new P2pSubscriptionTariffDataState(0.134f, "100%", "150 000", null, null, "15", LimitLevel.Million, 24, null);
            // The badge is Ending and the auto-renewal flag is false. A valid-until row replaces
            // the card and next-payment rows.
            PlanInfo planInfo = new PlanInfo("Elite", "Plan", null, new PlanStatusBadge(PlanStatus.Ending), PersistentCollections.persistentListOf(new P2pTariffDetailRowState(PlanDetailType.AutoRenewal, "", null, null, false, 12, null), new P2pTariffDetailRowState(PlanDetailType.ValidUntil, "04.12.2025", null, null, null, 28, null)));
            // Two actions again: resume auto-renewal, then change tariff.
            PersistentList persistentListOf = PersistentCollections.persistentListOf(P2pSubscriptionBottomSheetKt.primaryAction("Возобновить автопродление"), P2pSubscriptionBottomSheetKt.secondaryAction("Сменить тариф"));
            // Top info is set and the message text is null, as in the premium preview.
            P2pSubscriptionBottomSheetKt.P2pSubscriptionPreviewLoadedContent(new P2pSubscriptionSheetState("Nova Подписка", p2pSubscriptionTariffDataState, planInfo, persistentListOf, p2pSubscriptionTopInfoState, null, 32, null), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
