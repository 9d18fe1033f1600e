/*
 * At construction, builds two label lists from the items list, holding each item's primary label
 * and its secondary label. Index i in either label list matches index i in items. The items list
 * is kept by reference, while the labels are read only once.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class LabelledItemsHolder {
    public final List primaryLabels;
    public final List items;
    public final List secondaryLabels;

    public LabelledItemsHolder(List items) {
        this.items = items;

        primaryLabels = new ArrayList<>(items.size());
        secondaryLabels = new ArrayList<>(items.size());

        for (int i = 0; i < items.size(); i++) {
            // Every element must be a LabelledItem, or the cast throws. Items added to the list
            // later get no labels.
            primaryLabels.add(((LabelledItem) items.get(i)).getPrimary().getLabel());
            secondaryLabels.add(((LabelledItem) items.get(i)).getSecondary().getLabel());
        }
    }

    public List getPrimaryLabels() {
        return primaryLabels;
    }

    public List getItems() {
        return items;
    }

    public List getSecondaryLabels() {
        return secondaryLabels;
    }
}
