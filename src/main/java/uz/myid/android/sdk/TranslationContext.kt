/*
 * Holds the settings carried through a layout translation, and its helpers return changed copies.
 * copy() shares the atomic view id counter and the atomic background flag. Ids therefore stay
 * unique across every copy until a layout helper installs fresh ones.
 */
package uz.myid.android.sdk

import android.content.ComponentName
import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

data class TranslationContext(
    val context: Context,
    val appWidgetId: Int,
    val isRtl: Boolean,
    val layoutConfiguration: LayoutConfiguration?,
    val itemPosition: Int,
    val isLazyCollectionDescendant: Boolean = false,
    val lastViewId: AtomicInteger = AtomicInteger(1),
    val parentContext: ParentContext = ParentContext(),
    val isBackgroundSpecified: AtomicBoolean = AtomicBoolean(false),
    val layoutSize: LayoutSize = LayoutSize.defaultSize(),
    val layoutCollectionViewId: Int = -1,
    val layoutCollectionItemId: Int = -1,
    val canUseSelectableGroup: Boolean = false,
    val actionTargetId: Int? = null,
    val actionBroadcastReceiver: ComponentName? = null
) {
    /**
     * Set that the item is able to use a selectable group.
     */
    fun withSelectableGroup(): TranslationContext =
        copy(canUseSelectableGroup = true)

    /**
     * Keeps the shared counter and flag, and changes only the parent and the item position.
     */
    fun withParentContext(
        parentContext: ParentContext,
        itemPosition: Int,
    ) =
        copy(
            parentContext = parentContext,
            itemPosition = itemPosition,
        )

    // Starts a fresh view id counter and background flag for the given layout
    fun resetForLayout(layout: LayoutHolder): TranslationContext =
        withParentContext(layout.parentContext(), 0).copy(
            lastViewId = AtomicInteger(1),
            isBackgroundSpecified = AtomicBoolean(false),
        )

    /**
     * Does the same reset as resetForLayout, and also sets the layout size.
     */
    fun withLayoutSize(layout: LayoutHolder, layoutSize: LayoutSize): TranslationContext =
        withParentContext(layout.parentContext(), 0).copy(
            lastViewId = AtomicInteger(1),
            isBackgroundSpecified = AtomicBoolean(false),
            layoutSize = layoutSize
        )

    /**
     * The counter starts at 1, so the first call returns 2 and the next returns 3.
     */
    fun nextViewId() = lastViewId.incrementAndGet()
}
