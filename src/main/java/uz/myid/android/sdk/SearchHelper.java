/*
 * Looks up MapKit search results for a single coordinate and reports the outcome through two
 * Kotlin callbacks. Each search first cancels any running session. It then lazily creates one
 * shared search manager after MapKit is initialized, and keeps the new session so that a later
 * search or cancelSession can stop it.
 */
package uz.myid.android.sdk;

import android.content.Context;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.SearchFactory;
import com.yandex.mapkit.search.SearchManager;
import com.yandex.mapkit.search.SearchManagerType;
import com.yandex.mapkit.search.SearchOptions;
import com.yandex.mapkit.search.Session;

import uz.click.sdui.map.MapKitInitializer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchHelper {

    public final Context context;
    public SearchManager searchManager;
    public Session session;

    public SearchHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void search(AddressPoint point, Function1 onResult, Function0 onError) {
        // Cancelling first means this helper holds at most one live session, so an earlier lookup
        // cannot report back after a newer request.
        cancelSession();
        SearchManager manager;
        try {
            manager = getSearchManager();
        } catch (Throwable e) {
            manager = null;
        }
        if (manager == null) {
            onError.invoke();
            return;
        }
        // Queries the point at zoom level 16 with default options.
        session = manager.submit(new Point(point.getLatitude(), point.getLongitude()), 16, new SearchOptions(), new SearchListenerAdapter(onResult, onError));
    }

    public final SearchManager getSearchManager() {
        MapKitInitializer.INSTANCE.ensureInitialized(context);
        if (this.searchManager == null) {
            this.searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED);
        }
        return this.searchManager;
    }

    public final void cancelSession() {
        Session session = this.session;
        if (session != null) {
            session.cancel();
        }
        this.session = null;
    }
}
