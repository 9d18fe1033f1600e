/*
 * Holds two Compose lambdas for operation buttons, stored in static fields at class load, each
 * wrapped by uu4.c with its own numeric key and calling a static function below. buttonsPreview
 * builds one OperationItem per OperationType, with SAVE getting three nested children, and passes
 * the list and a no-op click handler to OperationButtonsLazyRow. operationButtonIcon renders a
 * single icon.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OperationButtonsComposables {

    public static final OperationButtonsComposables INSTANCE = new OperationButtonsComposables();

    public static Function3 operationButtonsBlock = uu4.c(-1589732774, false,
            (Function3) (scope, composer, changed) -> operationButtonIcon((ModifierFactory) scope, (lt5) composer, (Integer) changed));

    public static Function2 buttonsPreviewBlock = uu4.c(-101527774, false,
            (Function2) (composer, changed) -> buttonsPreview((lt5) composer, (Integer) changed));

    public final Function3 getOperationButtonsBlock() {
        return operationButtonsBlock;
    }

    public static Unit buttonsPreview(lt5 composer, int changed) {
        // The body runs only when composer.t accepts the change bits; otherwise the else branch
        // calls composer.Q instead.
        if (composer.t((changed & 3) != 2, changed & 1)) {
            // Trace calls come in pairs: qt5.m here and qt5.l at the end, each gated by qt5.j.
            if (qt5.j()) {
                qt5.m(-101527774, changed, -1, "uz.click.evo.screens.reports.detail.component.ComposableSingletons$OperationButtonsKt.lambda$-101527774.<anonymous> (OperationButtons.kt:289)");
            }
            Iterable operationTypes = OperationType.getEntries();
            Collection items = new ArrayList<>(CollectionUtils.sizeOrDefault(operationTypes, 10));
            for (OperationType operationType : (Iterable<OperationType>) operationTypes) {
                OperationType saveType = OperationType.SAVE;
                // SAVE gets children FAVORITE, MY_HOME and AUTO_PAY; every other type gets none.
                // With N entries the list holds N items, and only the SAVE item is nested.
                items.add(operationType == saveType
                        ? new OperationItem(saveType, false, FlowUtils.persistentListOf(new OperationItem[]{new OperationItem(OperationType.FAVORITE, false, null, 6, null), new OperationItem(OperationType.MY_HOME, false, null, 6, null), new OperationItem(OperationType.AUTO_PAY, false, null, 6, null)}), 2, null)
                        : new OperationItem(operationType, false, null, 6, null));
            }
            ProviderList itemList = FlowUtils.toPersistentList(items);
            // If the stored value equals the lt5.a_4.a() marker, a new handler is created and
            // written back with composer.z; otherwise the stored handler is reused across
            // recompositions.
            Object onClick = composer.I();
            if (onClick == lt5.a_4.a()) {
                onClick = (Function1) item -> onOperationItemClick((OperationItem) item);
                composer.z(onClick);
            }
            OperationButtonsKt.OperationButtonsLazyRow(null, itemList, (Function1) onClick, composer, 384, 1);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview click handler; it ignores the item and does nothing.
     */
    public static final Unit onOperationItemClick(OperationItem operationItem) {
        return Unit.INSTANCE;
    }

    public static Unit operationButtonIcon(ModifierFactory scope, lt5 composer, int changed) {
        // Same gating as buttonsPreview, but it tests changed against 0x11 and 16.
        if (composer.t((changed & 0x11) != 16, changed & 1)) {
            if (qt5.j()) {
                qt5.m(-1589732774, changed, -1, "uz.click.evo.screens.reports.detail.component.ComposableSingletons$OperationButtonsKt.lambda$-1589732774.<anonymous> (OperationButtons.kt:216)");
            }
            // Renders resource IconRes.resIdLowerK0 through cvb.c, with a null second argument and
            // a modifier built from t6f.a_4 and the value 16.
            cvb.c(wbi.c(IconRes.resIdLowerK0, composer, 0), null, q8n.t(t6f.a_4, fv8.h(16.0F)), 0L, composer, sbi.g | 0x1b0, 8);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
