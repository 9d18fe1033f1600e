/*
 * Maps a loaded scenario to a Utilities home block. invoke converts each UtilityDto into a Utility
 * item, mapping its level through the provider, and wraps the items in an immutable list view. It
 * then copies the scenario's text fields and derives summary values from the items: whether any
 * level ranks above NORMAL, how many do, the joined titles of non-NORMAL items, and the highest
 * level. The untyped invoke casts its argument and delegates to the typed one.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class UtilityBlockMapper implements Function1 {
    /**
     * Converts each DTO's level into a HomeBlocks.AlertLevel inside toUtilityItem.
     */
    public final AlertLevelMapper provider;

    public UtilityBlockMapper(final AlertLevelMapper provider) {
        this.provider = provider;
    }

    public static CharSequence alertTitle(HomeBlocks.Item.Utility it) {
        return it.getTitle();
    }

    public HomeBlocks.Block.Utilities invoke(Scenario.Loaded data) {
        Iterable<UtilityDto> utilityDtos = (Iterable) data.getUtilities();
        // The list's capacity is the source size, or 10 when collectionSizeOrDefault cannot tell
        // the size.
        Collection mapped = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(utilityDtos, 10));
        for (UtilityDto item : utilityDtos) {
            mapped.add(toUtilityItem(item));
        }
        ItemList2 utilities = PersistentCollections.toImmutableListView(mapped);

        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String description = data.getDescription();
        String icon = data.getIcon();
        String image = data.getImage();
        String address = data.getAddress();
        String deeplink = data.getDeeplink();
        boolean isEmpty = data.isEmpty();

        // Inline maximum of the item levels by compareTo, used only for hasAttention; an empty
        // list leaves overallLevel null.
        Iterator iterator = utilities.iterator();
        HomeBlocks.AlertLevel overallLevel;
        if (!iterator.hasNext()) {
            overallLevel = null;
        } else {
            overallLevel = ((HomeBlocks.Item.Utility) iterator.next()).getLevel();
            while (iterator.hasNext()) {
                HomeBlocks.AlertLevel next = ((HomeBlocks.Item.Utility) iterator.next()).getLevel();
                if (overallLevel.compareTo(next) < 0) {
                    overallLevel = next;
                }
            }
        }

        // A null level counts as NORMAL; e.g. levels NORMAL plus one ranked above it give true,
        // and an empty list gives false.
        boolean hasAttention = (overallLevel == null ? HomeBlocks.AlertLevel.NORMAL : overallLevel).compareTo(HomeBlocks.AlertLevel.NORMAL) > 0;
        Integer homeId = data.getHomeId();
        int attentionCount = countAlerts(utilities);
        String attentionTitles = joinAlertTitles(utilities);
        // Same maximum as computed above, except that an empty list gives NORMAL; all attention
        // fields read the immutable utilities list.
        HomeBlocks.AlertLevel attentionLevel = highestLevel(utilities);
        String attentionSummary = data.getAttentionSummary();

        return new HomeBlocks.Block.Utilities(title, subtitle, description, icon, image, address, utilities, deeplink, isEmpty, hasAttention, homeId, attentionCount, attentionTitles, attentionLevel, attentionSummary);
    }

    public final HomeBlocks.AlertLevel highestLevel(List<HomeBlocks.Item.Utility> list) {
        Iterator iterator = list.iterator();
        HomeBlocks.AlertLevel level;
        if (!iterator.hasNext()) {
            level = null;
        } else {
            level = ((HomeBlocks.Item.Utility) iterator.next()).getLevel();
            while (iterator.hasNext()) {
                HomeBlocks.AlertLevel next = ((HomeBlocks.Item.Utility) iterator.next()).getLevel();
                if (level.compareTo(next) < 0) {
                    level = next;
                }
            }
        }
        // An empty list yields NORMAL rather than null.
        return level == null ? HomeBlocks.AlertLevel.NORMAL : level;
    }

    public final int countAlerts(List<HomeBlocks.Item.Utility> list) {
        int count = 0;
        if (list.isEmpty()) {
            return 0;
        }
        for (HomeBlocks.Item.Utility element : list) {
            // Only levels ranked above NORMAL are counted; the ++count < 0 test catches the int
            // wrapping past its maximum.
            if (element.getLevel().compareTo(HomeBlocks.AlertLevel.NORMAL) > 0 && ++count < 0) {
                CollectionsKt2.throwCountOverflow();
            }
        }
        return count;
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Scenario.Loaded throws ClassCastException at this cast.
        return invoke((Scenario.Loaded) o);
    }

    public final String joinAlertTitles(List<HomeBlocks.Item.Utility> list) {
        Collection<HomeBlocks.Item.Utility> destination = new ArrayList<>();
        for (HomeBlocks.Item.Utility element : list) {
            // Keeps every level other than NORMAL, so a level ranked below NORMAL would be joined
            // here but not counted by countAlerts.
            if (element.getLevel() != HomeBlocks.AlertLevel.NORMAL) {
                destination.add(element);
            }
        }
        // Joins with a comma and no prefix or suffix; a limit of -1 means no truncation, so the
        // "..." marker is never used. E.g. titles Gas and Water give "Gas,Water".
        return CollectionsKt.joinToString(destination, ",", "", "", -1, "...", UtilityBlockMapper::alertTitle);
    }

    public final HomeBlocks.Item.Utility toUtilityItem(UtilityDto dto) {
        // The provider maps the DTO's level; every other field is passed through unchanged.
        return new HomeBlocks.Item.Utility(
                dto.getId(),
                provider.map(dto.getLevel()),
                dto.getIcon(),
                dto.getTitle(),
                dto.getBalance(),
                dto.getAccount(),
                dto.getServiceId()
        );
    }
}
