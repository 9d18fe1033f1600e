/*
 * Draws one row of the lazy home list. For a given index it reads the MyHomeUiState at that
 * position in the shared items list, then draws either the add tile or a regular cell. The click
 * callbacks are wrapped in ItemCallbackAdapter or ItemClickAdapter. Each wrapper is remembered in
 * the composer and reused until its callback changes. invoke unboxes the generic lambda arguments
 * and delegates to content.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemContent implements ItemContentFunction {
    public final List items;
    public final Function0 onAddClick;
    public final Function1 onItemClick;

    public ListItemContent(List items, Function0 onAddClick, Function1 onItemClick) {
        this.items = items;
        this.onAddClick = onAddClick;
        this.onItemClick = onItemClick;
    }

    public final void content(LazyItemContext itemScope, int index, Composer2 composer, int changed) {
        int dirty;
        // When the caller gave no change info for itemScope (bits 6 clear), the composer is asked:
        // 4 records a change, 2 records none.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same scheme for index uses 32 for changed and 16 for unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index comes from the lazy list and must be below items.size(), or List.get throws.
            MyHomeUiState item = (MyHomeUiState) this.items.get(index);
            composer.startReplaceGroup(321975096);
            // Each branch opens its own replace group, so the remembered wrapper of one branch is
            // never read as the other's.
            if (item.isAddItem()) {
                composer.startReplaceGroup(321985480);
                Modifier3 addModifier = ModifierExtKt2.testTagIfEnabled(LazyItemContext.fillParentMaxWidth$default(itemScope, Modifier3.INSTANCE, 0.0F, 1, null), "add_my_home");
                boolean onAddClickChanged = composer.changed(this.onAddClick);
                Object clickAction = composer.rememberedValue();
                // A new adapter is stored only on first composition (the slot is still empty) or
                // when onAddClick differs from last time.
                if (onAddClickChanged || clickAction == Composer2.INSTANCE.getEmpty()) {
                    clickAction = new ItemCallbackAdapter(this.onAddClick);
                    composer.updateRememberedValue(clickAction);
                }
                MyHomeWidgetKt2.MyHomeAddView(addModifier, (Function0) clickAction, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(322324899);
                Modifier3 cellModifier = ModifierExtKt2.testTagIfEnabled(LazyItemContext.fillParentMaxWidth$default(itemScope, Modifier3.INSTANCE, 0.0F, 1, null), "my_home_cell");
                boolean onItemClickChanged = composer.changed(this.onItemClick);
                Object clickAction = composer.rememberedValue();
                // Rebuilt under the same rule, keyed on onItemClick instead.
                if (onItemClickChanged || clickAction == Composer2.INSTANCE.getEmpty()) {
                    clickAction = new ItemClickAdapter(this.onItemClick);
                    composer.updateRememberedValue(clickAction);
                }
                MyHomeWidgetKt2.MyHomeItemView(cellModifier, item, (Function1) clickAction, composer, 0, 0);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        // Nothing needs redrawing, so the previously emitted row is kept.
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        content((LazyItemContext) itemScope, ((Number) index).intValue(), (Composer2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
