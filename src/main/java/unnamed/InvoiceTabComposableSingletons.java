/*
 * Builds four composable lambdas once, in the static initializer. Each is wrapped by
 * composableLambdaInstance under its own fixed key, and the same key is reported to tracing from
 * its body. The list lambda renders InvoiceTabContent with a fixed sample InvoiceState and
 * do-nothing callbacks. The icon lambda draws one icon over a background with padding, the row
 * lambda nests a row of shimmer placeholders inside a column, and the empty-state lambda draws one
 * invoiceShimmerItem. Each returns Unit and, when shouldExecute returns false, skips its group
 * instead of drawing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uz.myid.android.sdk.Alignment;
import uz.myid.android.sdk.Arrangement;
import uz.myid.android.sdk.BackgroundKt;
import uz.myid.android.sdk.BorderKt;
import uz.myid.android.sdk.BoxKt;
import uz.myid.android.sdk.BoxLayout;
import uz.myid.android.sdk.ColumnScope;
import uz.myid.android.sdk.ComposableLambdaKt;
import uz.myid.android.sdk.ComposedModifierKt;
import uz.myid.android.sdk.Composer;
import uz.myid.android.sdk.ComposerTracing;
import uz.myid.android.sdk.CompositionKeys;
import uz.myid.android.sdk.CompositionLocalMap;
import uz.myid.android.sdk.Dp;
import uz.myid.android.sdk.Icon;
import uz.myid.android.sdk.Invoice;
import uz.myid.android.sdk.InvoiceState;
import uz.myid.android.sdk.LazyItemScope;
import uz.myid.android.sdk.ListItem;
import uz.myid.android.sdk.MeasurePolicy;
import uz.myid.android.sdk.Modifier;
import uz.myid.android.sdk.ModifierFactory;
import uz.myid.android.sdk.NodeApplier;
import uz.myid.android.sdk.PaddingDefaults;
import uz.myid.android.sdk.PaddingKt;
import uz.myid.android.sdk.Painter;
import uz.myid.android.sdk.PainterResources;
import uz.myid.android.sdk.PaymentStatus;
import uz.myid.android.sdk.PersistentCollections;
import uz.myid.android.sdk.PersistentList;
import uz.myid.android.sdk.ResourceIds;
import uz.myid.android.sdk.RowLayout;
import uz.myid.android.sdk.ScopeWeights;
import uz.myid.android.sdk.ShimmerLoadingKt;
import uz.myid.android.sdk.SizeModifiers;
import uz.myid.android.sdk.SpacerKt;
import uz.myid.android.sdk.StateUtils;
import uz.myid.android.sdk.ThemeAliasKt;
import uz.myid.android.sdk.WeightAlignScopeImpl;
import uz.myid.android.sdk.WeightModifier;

// Holds the composable lambdas used by the invoice tab content.
public final class InvoiceTabComposableSingletons
{

    /**
     * Assigned in the static block; unlike the other three lambdas, it has no getter here.
     */
    public static Function2 invoiceListLambda;
    public static Function3 invoiceIconLambda;
    public static Function3 invoiceRowLambda;
    public static Function3 emptyStateLambda;
    /**
     * Set before the lambdas in the static block.
     */
    public static final InvoiceTabComposableSingletons INSTANCE;

    // get: invoiceIconLambda
    public final Function3 getInvoiceIconLambda$uztax_release()
    {
        return invoiceIconLambda;
    }

    // get: invoiceRowLambda
    public final Function3 getInvoiceRowLambda$uztax_release()
    {
        return invoiceRowLambda;
    }

    // get: emptyStateLambda
    public final Function3 getEmptyStateLambda$uztax_release()
    {
        return emptyStateLambda;
    }

    public static Unit invoiceListLambda$lambda$1(Composer composer, int changed)
    {
        // Passes whether the low two flag bits differ from 2. When the composer answers false, the
        // else branch calls skipToGroupEnd and nothing is emitted.
        if(composer.shouldExecute((changed & 3) != 2, changed & 1))
        {
            // The trace start here pairs with the trace end below, and both run under the same
            // isTraceInProgress guard.
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventStart(-2060741995, changed, -1, "ComposableSingletons$InvoiceTabContentKt.lambda$-2060741995.<anonymous> (InvoiceTabContent.kt:545)");
            // The sample list holds a date header, two invoices (NOT_PAID, PENDING), a second
            // header, then a REJECTED and a PAID invoice. Invoice ids run from 1 to 4 and item
            // positions from 0 to 3.
            PersistentList persistentlist = PersistentCollections.persistentListOf(new ListItem[] {
                new ListItem.DateHeader("10 dekabr", "header_2024345"), new ListItem.Item(new Invoice(1L, 0L, "", "SAMPLE MERCHANT - DOWNTOWN", "Test User", "", PaymentStatus.NOT_PAID, "88 000", null, 258, null), 0), new ListItem.Item(new Invoice(2L, 0L, "", "SAMPLE MERCHANT - DOWNTOWN", null, "", PaymentStatus.PENDING, "88 000", null, 274, null), 1), new ListItem.DateHeader("09 dekabr, 2024", "header_2024344"), new ListItem.Item(new Invoice(3L, 0L, "", "SAMPLE MERCHANT - DOWNTOWN", null, "", PaymentStatus.REJECTED, "88 000", null, 274, null), 2), new ListItem.Item(new Invoice(4L, 0L, "", "SAMPLE MERCHANT - DOWNTOWN", null, "", PaymentStatus.PAID, "", null, 274, null), 3)
            });
            InvoiceState invoicestate = new InvoiceState(false, false, false, false, false, null, persistentlist, null, 191, null);
            // On first composition rememberedValue returns the Empty marker, so the callback is
            // created and stored once; later passes get the same instance back. The three remember
            // steps read stored values in sequence, so reordering them would return the wrong
            // callback.
            Object rememberedFirst = composer.rememberedValue();
            if(rememberedFirst == Composer.Companion.getEmpty())
            {
                rememberedFirst = (Function1) invoice -> ignoreFirstInvoiceAction((Invoice) invoice);
                composer.updateRememberedValue(rememberedFirst);
            }
            Function1 firstCallback = (Function1)rememberedFirst;
            Object rememberedSecond = composer.rememberedValue();
            if(rememberedSecond == Composer.Companion.getEmpty())
            {
                rememberedSecond = (Function1) invoice -> ignoreSecondInvoiceAction((Invoice) invoice);
                composer.updateRememberedValue(rememberedSecond);
            }
            Function1 secondCallback = (Function1)rememberedSecond;
            Object rememberedThird = composer.rememberedValue();
            if(rememberedThird == Composer.Companion.getEmpty())
            {
                rememberedThird = (Function1) invoice -> ignoreThirdInvoiceAction((Invoice) invoice);
                composer.updateRememberedValue(rememberedThird);
            }
            // All three remembered callbacks ignore their invoice and return Unit; the four object
            // arguments after them are null.
            InvoiceTabContentKt.InvoiceTabContent(invoicestate, firstCallback, secondCallback, (Function1)rememberedThird, null, null, null, null, composer, 3504, 240);
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventEnd();
        } else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invoiceIconLambda$lambda$7(ModifierFactory modifierfactory, Composer composer, int changed)
    {
        // Skipping is possible only when changed & 0x11 equals 16 and the composer agrees.
        if(composer.shouldExecute((changed & 0x11) != 16, changed & 1))
        {
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventStart(-822532097, changed, -1, "ComposableSingletons$InvoiceTabContentKt.lambda$-822532097.<anonymous> (InvoiceTabContent.kt:112)");
            // 48 dp goes to fillMaxSize and 12 dp to padding. The background and the tint both
            // come from the app colors read through the composer.
            Icon.icon(PainterResources.painterResource(ResourceIds.invoiceIcon, composer, 0), null, PaddingKt.padding(BackgroundKt.background(SizeModifiers.fillMaxSize(Modifier.companion, Dp.of(48F)), ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getIconBackground(), null, 2, null), Dp.of(12F)), ThemeAliasKt.getAppColor(composer, 0).getIcons().getIconTint(), composer, Painter.MaxLayers | 0x30, 0);
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventEnd();
        } else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invoiceRowLambda$lambda$12(WeightModifier weightmodifier, Composer composer, int changed)
    {
        if(composer.shouldExecute((changed & 0x11) != 16, changed & 1))
        {
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventStart(1328761159, changed, -1, "ComposableSingletons$InvoiceTabContentKt.lambda$1328761159.<anonymous> (InvoiceTabContent.kt:357)");
            // The outer column fills the width with 16 dp padding, centers its children and
            // arranges them from the top.
            Modifier modifier = PaddingKt.padding(SizeModifiers.fillMaxWidthWithDefaults(Modifier.companion, 0.0F, 1, null), Dp.of(16F));
            Alignment.AlignmentVertical alignmentvertical = Alignment.companion.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurepolicy = BoxLayout.measureColumn(arrangement.getTop(), alignmentvertical, composer, 48);
            // Node setup follows a fixed sequence: compute key hash, local map and materialized
            // modifier; start the node; create it when inserting or reuse it otherwise; then pass
            // the values to the node setters.
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionlocalmap = composer.currentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materialize(composer, modifier);
            Function0 nodeFactory = NodeApplier.Companion.getNodeProvider();
            // Throws when no applier is attached, before any node is started.
            if(composer.getApplier() == null)
                CompositionKeys.throwInvalidApplier();
            composer.startNode();
            // On the group's first composition a new node is created from the factory; later
            // passes reuse the existing node.
            if(composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            Composer nodeComposer = StateUtils.identity(composer);
            StateUtils.setIfChanged(nodeComposer, measurepolicy, NodeApplier.Companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(nodeComposer, compositionlocalmap, NodeApplier.Companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(nodeComposer, compositeKeyHash, NodeApplier.Companion.getZIndexSetter());
            StateUtils.emitUnit(nodeComposer, NodeApplier.Companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(nodeComposer, materializedModifier, NodeApplier.Companion.getViewConfigSetter());
            ColumnScope columnscope = ColumnScope.INSTANCE;
            // The first child is a 60 dp shimmer box clipped to 12 dp rounded corners, followed by
            // an 8 dp spacer.
            BoxKt.box(ShimmerLoadingKt.shimmerLoading(BorderKt.clip(SizeModifiers.fillMaxSize(Modifier.companion, Dp.of(60F)), PaddingDefaults.roundedCornerShape(Dp.of(12F))), false, 0, composer, 0, 3), composer, 0);
            SpacerKt.spacer(SizeModifiers.fillMaxHeight(Modifier.companion, Dp.of(8F)), composer, 6);
            // The nested row gets weight 1.0 within the column scope.
            Modifier weightedModifier = ScopeWeights.weight(columnscope, Modifier.companion, 1.0F, false, 2, null);
            // The nested row spaces its children 8 dp apart and centers them vertically.
            MeasurePolicy innerMeasurePolicy = RowLayout.measureRow(arrangement.spacedBy(Dp.of(8F)), Alignment.companion.getCenterVertically(), composer, 6);
            int innerCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap innerCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier innerMaterializedModifier = ComposedModifierKt.materialize(composer, weightedModifier);
            Function0 innerNodeFactory = NodeApplier.Companion.getNodeProvider();
            if(composer.getApplier() == null)
                CompositionKeys.throwInvalidApplier();
            // A second node is opened inside the first. The two endNode calls below close the row
            // and then the column, so they must stay paired with these starts.
            composer.startNode();
            if(composer.getInserting())
                composer.createNode(innerNodeFactory);
            else
                composer.useNode();
            Composer innerNodeComposer = StateUtils.identity(composer);
            StateUtils.setIfChanged(innerNodeComposer, innerMeasurePolicy, NodeApplier.Companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(innerNodeComposer, innerCompositionLocalMap, NodeApplier.Companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(innerNodeComposer, innerCompositeKeyHash, NodeApplier.Companion.getZIndexSetter());
            StateUtils.emitUnit(innerNodeComposer, NodeApplier.Companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(innerNodeComposer, innerMaterializedModifier, NodeApplier.Companion.getViewConfigSetter());
            WeightAlignScopeImpl weightalignscopeimpl = WeightAlignScopeImpl.INSTANCE;
            // Three shimmer bars use fractions 0.5, 0.85 and 0.35 with 20, 16 and 14 dp, each
            // clipped to 8 dp rounded corners.
            BoxKt.box(ShimmerLoadingKt.shimmerLoading(BorderKt.clip(SizeModifiers.requiredWidth(SizeModifiers.size(Modifier.companion, 0.5F), Dp.of(20F)), PaddingDefaults.roundedCornerShape(Dp.of(8F))), false, 0, composer, 0, 3), composer, 0);
            BoxKt.box(ShimmerLoadingKt.shimmerLoading(BorderKt.clip(SizeModifiers.requiredWidth(SizeModifiers.size(Modifier.companion, 0.85F), Dp.of(16F)), PaddingDefaults.roundedCornerShape(Dp.of(8F))), false, 0, composer, 0, 3), composer, 0);
            BoxKt.box(ShimmerLoadingKt.shimmerLoading(BorderKt.clip(SizeModifiers.requiredWidth(SizeModifiers.size(Modifier.companion, 0.35F), Dp.of(14F)), PaddingDefaults.roundedCornerShape(Dp.of(8F))), false, 0, composer, 0, 3), composer, 0);
            composer.endNode();
            composer.endNode();
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventEnd();
        } else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit emptyStateLambda$lambda$14(LazyItemScope lazyitemscope, Composer composer, int changed)
    {
        if(composer.shouldExecute((changed & 0x11) != 16, changed & 1))
        {
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventStart(-2058750358, changed, -1, "ComposableSingletons$InvoiceTabContentKt.lambda$-2058750358.<anonymous> (InvoiceTabContent.kt:211)");
            // Draws a single invoiceShimmerItem with a null first argument.
            InvoiceTabContentKt.invoiceShimmerItem(null, composer, 0, 1);
            if(ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventEnd();
        } else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * A do-nothing handler passed to InvoiceTabContent: it ignores its invoice and returns Unit,
     * as do the two after it.
     */
    public static final Unit ignoreFirstInvoiceAction(Invoice invoice)
    {
        return Unit.INSTANCE;
    }

    public static final Unit ignoreSecondInvoiceAction(Invoice invoice)
    {
        return Unit.INSTANCE;
    }

    public static final Unit ignoreThirdInvoiceAction(Invoice invoice)
    {
        return Unit.INSTANCE;
    }

    static
    {
        // INSTANCE is set first, and the four lambdas follow, each keyed by the number its body
        // passes to traceEventStart.
        INSTANCE = new InvoiceTabComposableSingletons();
        // The Integer cast unboxes the change flags into the int parameter of the body method.
        invoiceIconLambda = ComposableLambdaKt.composableLambdaInstance(-822532097, false, (Function3) (modifierFactory, composer, changed) -> invoiceIconLambda$lambda$7((ModifierFactory) modifierFactory, (Composer) composer, (Integer) changed));
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-2058750358, false, (Function3) (itemScope, composer, changed) -> emptyStateLambda$lambda$14((LazyItemScope) itemScope, (Composer) composer, (Integer) changed));
        invoiceRowLambda = ComposableLambdaKt.composableLambdaInstance(1328761159, false, (Function3) (weightModifier, composer, changed) -> invoiceRowLambda$lambda$12((WeightModifier) weightModifier, (Composer) composer, (Integer) changed));
        invoiceListLambda = ComposableLambdaKt.composableLambdaInstance(-2060741995, false, (Function2) (composer, changed) -> invoiceListLambda$lambda$1((Composer) composer, (Integer) changed));
    }
}
