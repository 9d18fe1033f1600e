/*
 * Zero-argument click handler that passes its section's category, then its item's action and url,
 * in that order, to the three-argument onAction callback.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ItemClickAction implements Function0 {
    public final Function3 onAction;
    public final SubscriptionSectionData section;
    public final SubscriptionItemUiState item;

    public ItemClickAction(Function3 onAction, SubscriptionSectionData section, SubscriptionItemUiState item) {
        this.onAction = onAction;
        this.section = section;
        this.item = item;
    }

    public final void invokeClick() {
        onAction.invoke(section.getCategory(), item.getAction(), item.getUrl());
    }

    /**
     * Returns Unit.INSTANCE so the object satisfies Kotlin's Function0 contract.
     */
    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }
}
