/*
 * Per-index body of the operation row: it takes the element at the requested index, picks the icon
 * color (destructive for CANCEL, default otherwise) and draws the element with
 * OperationButtonItem. The click handler is a remembered SelectionHandler that shares selectedItem
 * with OperationButtonsLazyRow, so a click on a button with inner items opens the sheet there.
 * invoke unboxes the generic arguments and calls renderSelectableItem.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectableOperationItemContent implements LazyItemContent {
    public final List items;
    public final Function1 onClick;
    public final MutableValueHolder2 selectedItem;

    public SelectableOperationItemContent(List items, Function1 onClick, MutableValueHolder2 selectedItem) {
        this.items = items;
        this.onClick = onClick;
        this.selectedItem = selectedItem;
    }

    /**
     * changedFlags carries scope in bits 1–3 and the index in bits 4–6; slots left at 0 are
     * compared here before the skip check.
     */
    public final void renderSelectableItem(LazyItemScope scope, int itemIndex, Composer2 composer, int changedFlags) {
        long disabledColor;
        boolean shouldExecute;
        boolean onClickChanged;
        int templateFlags;

        if ((changedFlags & 6) == 0) {
            templateFlags = changedFlags;
            templateFlags |= composer.changed(scope) ? 4 : 2;
        } else {
            templateFlags = changedFlags;
        }

        if ((changedFlags & 48) == 0) {
            templateFlags |= composer.changed(itemIndex) ? 32 : 16;
        }

        shouldExecute = composer.shouldExecute((templateFlags & 147) != 146, templateFlags & 1);
        if (shouldExecute) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                    2039820996,
                    templateFlags,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                );
            }

            OperationButtonItem item = (OperationButtonItem) items.get(itemIndex);

            composer.startReplaceableGroup(-1308656177);

            // Two branches with separate group keys; the chosen color becomes buttonColor, which
            // tints both the icon and the loading divider.
            if (item.getButtonType() == ActionType.CANCEL) {
                composer.startReplaceableGroup(-1308598983);
                disabledColor = ThemeAliasKt.getAppColor(composer, 0).getIcon().getDestructive();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1308542408);
                disabledColor = ThemeAliasKt.getAppColor(composer, 0).getIcon().getDefault();
                composer.endReplaceableGroup();
            }

            // Only onClick is compared, because selectedItem is a final field of this content
            // object. The handler is rebuilt when onClick changes and reused otherwise.
            onClickChanged = composer.changed(onClick);

            Object cachedHandler = composer.rememberedValue();

            if (onClickChanged
                || cachedHandler == Composer2.Companion.getEmpty()) {
                cachedHandler = new SelectionHandler(onClick, selectedItem);
                composer.updateRememberedValue(cachedHandler);
            }

            // wrapperMask 118 = 2+4+16+32+64 defaults textStyle, backgroundColor, textColor,
            // minLines and maxLines, so the null and zero arguments in those positions become
            // theme values and 3. Bit 8 is clear, so disabledColor is used as buttonColor, and
            // packedFlags 0 leaves every comparison to OperationButtonItem.
            OperationButtonsKt.OperationButtonItem(
                item,
                null,
                0L,
                disabledColor,
                0L,
                0,
                0,
                (Function1) cachedHandler,
                composer,
                0,
                118
            );

            composer.endReplaceableGroup();

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object indexObj, Object compositionState, Object mask) {
        renderSelectableItem(
            (LazyItemScope) scope,
            ((Number) indexObj).intValue(),
            (Composer2) compositionState,
            ((Number) mask).intValue()
        );

        return Unit.INSTANCE;
    }
}
