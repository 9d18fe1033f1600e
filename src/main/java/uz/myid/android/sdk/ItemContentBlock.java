/*
 * Renders the account row at one index of the lazy list. It reads the account at that index,
 * checks whether its id is in selectedIds, and calls the shared row composable with a cached
 * toggle action and a one-based test tag. invoke unboxes the index and the flags, then forwards
 * them to ItemContent.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemContentBlock implements LazyItemContent {
    public final List accounts;
    public final Set selectedIds;
    public final Function1 onAccountToggle;

    public ItemContentBlock(final List accounts, final Set selectedIds, final Function1 onAccountToggle) {
        this.accounts = accounts;
        this.selectedIds = selectedIds;
        this.onAccountToggle = onAccountToggle;
    }

    public final void ItemContent(LazyItemScope lazyItemScope, int i, Composer2 composer, int i2) {
        int i3;
        // Each empty slot in i2 is filled from the composer: 4 (changed) or 2 (same) for the
        // scope, and 32 or 16 for the index.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changedInt(i) ? 32 : 16;
        }
        // With i2 = 0 and nothing changed, i3 = 2 | 16 = 18, and 18 & 147 is not 146. So the body
        // runs unless the caller's flags carry bit 128.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            MyHomePaymentDetailsState myHomePaymentDetailsState = (MyHomePaymentDetailsState) accounts.get(i);
            composer.startReplaceableGroup(-2013896093);
            boolean zContains = selectedIds.contains(myHomePaymentDetailsState.getId());
            // The tag is one-based, so index 0 gives payment_checkbox_1.
            String str = "payment_checkbox_" + (i + 1);
            boolean zChanged = composer.changed(myHomePaymentDetailsState) | composer.changed(onAccountToggle);
            Object objRememberedValue = composer.rememberedValue();
            // The toggle action is rebuilt only when the account or the callback changed, or when
            // nothing is cached yet.
            if (zChanged || objRememberedValue == Composer2.ComposerKey.instance.getEmpty()) {
                objRememberedValue = new SelectIfEnabledAction(myHomePaymentDetailsState, onAccountToggle);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Flags 0 make the row check every argument itself. Default mask 16 makes it use
            // Modifier3.instance as the modifier.
            MyHomeAccountSelectorSheetKt.accountRowForwarder(myHomePaymentDetailsState, (Function0) objRememberedValue, zContains, str, null, composer, 0, 16);
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object lazyItemScope, Object i, Object composer, Object i2) {
        ItemContent((LazyItemScope) lazyItemScope, ((Number) i).intValue(), (Composer2) composer, ((Number) i2).intValue());
        return Unit.INSTANCE;
    }
}
