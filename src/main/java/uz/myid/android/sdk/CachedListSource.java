/*
 * Memoizes lists per page. The first request for a page fetches it from the source, replaces each
 * entry with the item found for userId, and stores the result. Later requests for that page return
 * the stored list.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class CachedListSource {
    public final ItemCache cache = CacheFactory.create();

    public final List loadCachedList(PagedItemSource source, int page, long userId) {
        // The cache key is the page alone. A later call for the same page with a different userId
        // returns the list built for the earlier userId.
        List it = (List) this.cache.get(page);
        if (it != null) {
            return it;
        }
        List toCache = source.getPage(page);
        int size = toCache.size();
        ArrayList result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            result.add(((ItemSource) toCache.get(i)).findById(userId));
        }
        this.cache.put(page, result);
        return result;
    }

    public abstract PlaceableItemInfo computeEntries(int i, int i2, int i3, long j);
}
