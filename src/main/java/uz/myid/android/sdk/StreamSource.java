/*
 * Asynchronous data source exposing an event stream and a state stream. It also has calls to
 * toggle enablement and to fetch items by page, page size, query and category. Each method that
 * takes a Continuation is a Kotlin suspend function as seen from Java.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface StreamSource {
    SuspendCollector getEventFlow();

    Object updateEnabled(boolean enabled, Continuation continuation);

    SuspendCollector getStateFlow();

    Object fetchItems(int page, int pageSize, String query, String category, Continuation continuation);
}
