/*
 * Picks the items that stick to the edge of a lazy layout and places them. The provider chooses
 * the sticking indices. Each one is taken out of the configured items or created through a
 * callback, then positioned against the items that belong to the given index list.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class LazyLayoutReorder {
    /**
     * Reads the offset at slot 0 and keeps its main-axis part: the y value for a vertical item,
     * the x value otherwise.
     */
    public static final int getPlacementKey(PlaceableItemInfo placeableInfo) {
        long position = placeableInfo.getOffset(0);
        return placeableInfo.isVertical() ? PackedIntOffset.getY(position) : PackedIntOffset.getX(position);
    }

    public static final int getLayoutKey(PlaceableItemInfo placeableInfo) {
        return getPlacementKey(placeableInfo);
    }

    public static final List reorderItems(StickyItemsPolicy itemsProvider, int itemCount, int beyondBoundsItemsCount, List configuredItems, IndexList noIntervalContent, int mainAxisOffset, int crossAxisOffset, int afterContentPadding, int mainAxisSpacing, Function1 fillParentMaxSize) {
        // With no provider, no configured items or an empty index list there is nothing to pin, so
        // an empty list is returned.
        if (itemsProvider == null || ((Collection) configuredItems).isEmpty() || noIntervalContent.size == 0) {
            return CollectionHelpers.emptyList();
        }
        IndexList beyondBoundsInfo = itemsProvider.getStickingIndices(itemCount, beyondBoundsItemsCount, noIntervalContent);
        List reorderedItems = new ArrayList<>();
        ArrayList remainingItems = new ArrayList<>(configuredItems.size());
        int requiredSize = ((Collection) configuredItems).size();
        // remainingItems holds the configured items whose index is in noIntervalContent. It is
        // filled before any removal below, so offsets are measured against the full set.
        for (int i = 0; i < requiredSize; i++) {
            Object info = configuredItems.get(i);
            if (noIntervalContent.contains(((PlaceableItemInfo) info).getIndex())) {
                remainingItems.add(info);
            }
        }
        int[] indices = beyondBoundsInfo.content;
        int indexCount = beyondBoundsInfo.size;
        for (int index = 0; index < indexCount; index++) {
            int itemIndex = indices[index];
            // A linear search for this index among the configured items; -1 means it is not there.
            Iterator iterator = configuredItems.iterator();
            int configuredItemIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    configuredItemIndex = -1;
                    break;
                }
                if (((PlaceableItemInfo) iterator.next()).getIndex() == itemIndex) {
                    break;
                }
                configuredItemIndex++;
            }
            PlaceableItemInfo item;
            if (configuredItemIndex == -1) {
                // An absent item is created by the callback and gets Integer.MIN_VALUE as its key,
                // since it has no placement yet. A found item is removed from configuredItems,
                // which changes the caller's list.
                item = (PlaceableItemInfo) fillParentMaxSize.invoke(itemIndex);
            } else {
                item = (PlaceableItemInfo) configuredItems.remove(configuredItemIndex);
            }
            int placedTo = itemsProvider.calculateItemOffset(remainingItems, itemIndex, item.getMainAxisSize(), configuredItemIndex == -1 ? Integer.MIN_VALUE : getPlacementKey(item), mainAxisOffset, crossAxisOffset, afterContentPadding, mainAxisSpacing);
            item.setNonScrollable(true);
            item.position(placedTo, 0, afterContentPadding, mainAxisSpacing);
            reorderedItems.add(item);
        }
        return reorderedItems;
    }
}
