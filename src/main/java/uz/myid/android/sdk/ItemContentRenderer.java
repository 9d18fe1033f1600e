/*
 * Draws one car entry for the lazy list that MyAutoWidget builds, and is called with the item
 * scope, the entry index, the composer and change flags. renderItem looks up the car at that index
 * and gives it the fixed tile size and a remembered click handler that passes the car to onClick.
 * All of this is skipped when scope and index are unchanged.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemContentRenderer implements LazyItemContent {
    public final List items;
    public final Function1 onClick;

    public ItemContentRenderer(List list, Function1 function1) {
        this.items = list;
        this.onClick = function1;
    }

    public final void renderItem(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int changedInstance;
        // Masks 6 and 48 cover the scope and index slots; a slot the caller left at zero is filled
        // from the composer, with 4 or 32 for changed and 2 or 16 for unchanged.
        if ((i2 & 6) == 0) {
            changedInstance = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            changedInstance = i2;
        }
        if ((i2 & 48) == 0) {
            changedInstance |= composer.changed(i) ? 32 : 16;
        }
        // Skipped only when the flags under mask 147 equal 146, that is scope and index unchanged
        // (2 and 16), bit 128 set and bit 0 clear.
        if (composer.shouldExecute((changedInstance & 147) != 146, changedInstance & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(802480018, changedInstance, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            SmpHomeUiItem.MyAuto.CarItem carItem = (SmpHomeUiItem.MyAuto.CarItem) this.items.get(i);
            composer.startReplaceableGroup(-1378332696);
            Modifier2 modifier2FillMaxSizeRect = Size2.fillMaxSizeRect(Modifier2.Companion, SmpAddItemKt.ItemWidth(), SmpAddItemKt.ItemHeight());
            // The ItemClickAction is rebuilt only when onClick or the car changed or nothing is
            // remembered yet; otherwise SmpCarItem keeps receiving the same Function0.
            boolean zChanged = composer.changed(this.onClick) | composer.changed(carItem);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ItemClickAction(this.onClick, carItem);
                composer.updateRememberedValue(objRememberedValue);
            }
            SmpCarItem.render(carItem, modifier2FillMaxSizeRect, (Function0) objRememberedValue, composer, 48, 0);
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
