/*
 * Listens for rollout state changes, replaces the store's rollouts with entries converted from the
 * snapshot, and then logs a debug line.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public final class RolloutStateUpdater implements RolloutListener {
    public final RolloutStore store;

    public RolloutStateUpdater(RolloutStore rolloutStore) {
        this.store = rolloutStore;
    }

    @Override // uz.myid.android.sdk.RolloutListener
    public void onStateChanged(RolloutSnapshot snapshot) {
        RolloutStore rolloutStore = this.store;
        Iterable rollouts = (Iterable) snapshot.getRollouts();
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(rollouts, 10));
        Iterator it = rollouts.iterator();
        // Each item is converted field by field in snapshot order, and the whole list is handed
        // over in one call to setRollouts.
        while (it.hasNext()) {
            RolloutItem item = (RolloutItem) it.next();
            arrayList.add(RolloutEntry.create(item.getRolloutId(), item.getParameterKey(), item.getParameterValue(), item.getVariantId(), item.getTemplateVersion()));
        }
        rolloutStore.setRollouts(arrayList);
        CrashlyticsLog.getInstance().debug("Updated Crashlytics Rollout State");
    }
}
