/*
 * Declares service lookups that each take a Continuation and return Object, plus three flows for
 * categories, favorites and services. Two static helpers fill in omitted arguments for
 * searchServicesV2 and searchServicesAndParseToDto, then call them on the given instance.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

public interface SearchServicesApi {
    /**
     * Each set bit in mask replaces one argument with null: 1 for query, 2 for location and 4 for
     * filter. For example, mask 5 nulls query and filter but keeps location. A non-null handler is
     * not supported; it logs an error and returns null without running the search.
     */
    static Object searchServicesV2$default(SearchServicesApi searchServicesApi, String query, GeoLocation location, String filter, Continuation continuation, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 1) != 0) {
                query = null;
            }
            if ((mask & 2) != 0) {
                location = null;
            }
            if ((mask & 4) != 0) {
                filter = null;
            }
            return searchServicesApi.searchServicesV2(query, location, filter, continuation);
        }
        Logger6.error("Super calls with default arguments not supported in this target, function: searchServicesV2");
        return null;
    }

    /**
     * Follows the same mask and handler rules as searchServicesV2$default.
     */
    static Object searchServicesAndParseToDto$default(SearchServicesApi searchServicesApi, String query, GeoLocation location, String filter, Continuation continuation, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 1) != 0) {
                query = null;
            }
            if ((mask & 2) != 0) {
                location = null;
            }
            if ((mask & 4) != 0) {
                filter = null;
            }
            return searchServicesApi.searchServicesAndParseToDto(query, location, filter, continuation);
        }
        Logger6.error("Super calls with default arguments not supported in this target, function: searchServicesAndParseToDto");
        return null;
    }

    Object getServiceInfo(long serviceId, String value, long accountId, Continuation continuation);

    Object getServicesPage(String query, PagingParams params, int page, Continuation continuation);

    Object searchServicesV2(String query, GeoLocation location, String filter, Continuation continuation);

    Object getService(long serviceId, Continuation continuation);

    Object checkAmount(BigDecimal amount, long serviceId, Continuation continuation);

    Object searchByQuery(String query, Continuation continuation);

    Object searchServicesAndParseToDto(String query, GeoLocation location, String filter, Continuation continuation);

    SuspendCollector getCategoriesFlow();

    SuspendCollector getFavoritesFlow();

    SuspendCollector getServicesFlow();

    Object saveServiceRequest(GeoLocation location, Continuation continuation);
}
