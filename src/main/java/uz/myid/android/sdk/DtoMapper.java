/*
 * Converts a SubscriptionsDto into a SubscriptionsUiState by copying fields level by level: first
 * the status block, then each section, each section's items and each item's features. Source order
 * is kept at every level, and each built list is turned into a persistent list before it is
 * stored. Title and subtitle are copied as they are.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class DtoMapper {
    public static final SubscriptionsUiState toDomain(SubscriptionsDto dto) {
        String title = dto.getTitle();
        String subtitle = dto.getSubtitle();
        // The status DTO is read four times to copy its title, subtitle, state and button text, so
        // a null status fails here with a NullPointerException.
        SubscriptionStatus2 subscriptionStatus2 = new SubscriptionStatus2(dto.getStatus().getTitle(), dto.getStatus().getSubtitle(), dto.getStatus().getState(), dto.getStatus().getButtonText());
        Iterable iterable = (Iterable) dto.getSections();
        // Output lists are pre-sized through collectionSizeOrDefault, with 10 passed as the
        // fallback.
        Collection sections = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            SubscriptionSectionDto sectionDto = (SubscriptionSectionDto) it.next();
            String sectionId = sectionDto.getId();
            String sectionTitle = sectionDto.getTitle();
            String sectionDescription = sectionDto.getDescription();
            Iterable iterable2 = (Iterable) sectionDto.getItems();
            Collection items = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                SubscriptionItemDto itemDto = (SubscriptionItemDto) it2.next();
                String itemId = itemDto.getId();
                String itemTitle = itemDto.getTitle();
                String price = itemDto.getPrice();
                String period = itemDto.getPeriod();
                String type = itemDto.getType();
                SubscriptionBadgeDto badgeDto = itemDto.getBadge();
                // The badge is optional: a null badge DTO leaves the item's badge null instead of
                // creating an empty one.
                SubscriptionBadgeUiState subscriptionBadgeUiState = null;
                if (badgeDto != null) {
                    subscriptionBadgeUiState = new SubscriptionBadgeUiState(badgeDto.getText(), badgeDto.getTextColor(), badgeDto.getBackgroundColor());
                }
                Iterable iterable3 = (Iterable) itemDto.getFeatures();
                Collection features = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable3, 10));
                Iterator it3 = iterable3.iterator();
                while (it3.hasNext()) {
                    SubscriptionFeatureDto featureDto = (SubscriptionFeatureDto) it3.next();
                    features.add(new SubscriptionFeature(featureDto.getIcon(), featureDto.getTitle()));
                }
                // Features are collected first, so each item is built in a single constructor call
                // and added in source order.
                items.add(new SubscriptionItemUiState(itemId, itemTitle, price, period, type, subscriptionBadgeUiState, PersistentCollections.toPersistentList(features), itemDto.getButtonText()));
            }
            sections.add(new SubscriptionSectionData(sectionId, sectionTitle, PersistentCollections.toPersistentList(items), sectionDescription));
        }
        return new SubscriptionsUiState(false, false, title, subtitle, PersistentCollections.toPersistentList(sections), subscriptionStatus2, 2, null);
    }
}
