/*
 * Keeps handlers in named buckets ordered by keys. Lookups walk the buckets in that order, then
 * each bucket's registrations in insertion order, collecting entries whose first type accepts the
 * data class and whose second type fits the requested resource class. reorderKeys changes bucket
 * priority without dropping any bucket. Every public method locks the instance, so registration
 * and lookup can run on different threads.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerRegistry {
    /**
     * Bucket order for lookups; it may list keys that have no registrations yet.
     */
    public final List keys = new ArrayList();
    public final Map handlersByKey = new HashMap();

    public synchronized void register(String key, ResourceDecoder handlerEntry, Class first, Class second) {
        // Duplicates are kept, so registering the same entry twice makes it appear twice in
        // results.
        getOrCreateList(key).add(new Registration(first, second, handlerEntry));
    }

    public synchronized List getHandlers(Class dataClass, Class resourceClass) {
        List handlers;
        handlers = new ArrayList();
        for (String key : (List<String>) this.keys) {
            List<Registration> registrations = (List) this.handlersByKey.get(key);
            // A key added only by reorderKeys has no list yet.
            if (registrations != null) {
                for (Registration registration : registrations) {
                    if (registration.matches(dataClass, resourceClass)) {
                        handlers.add(registration.handler);
                    }
                }
            }
        }
        return handlers;
    }

    public final synchronized List getOrCreateList(String key) {
        List registrations;
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        registrations = (List) this.handlersByKey.get(key);
        if (registrations == null) {
            registrations = new ArrayList();
            this.handlersByKey.put(key, registrations);
        }
        return registrations;
    }

    /**
     * Returns distinct second types, not handlers, in first-seen order.
     */
    public synchronized List getUniqueHandlers(Class dataClass, Class resourceClass) {
        List uniqueHandlers;
        uniqueHandlers = new ArrayList();
        for (String key : (List<String>) this.keys) {
            List<Registration> registrations = (List) this.handlersByKey.get(key);
            if (registrations != null) {
                for (Registration registration : registrations) {
                    if (registration.matches(dataClass, resourceClass) && !uniqueHandlers.contains(registration.secondType)) {
                        uniqueHandlers.add(registration.secondType);
                    }
                }
            }
        }
        return uniqueHandlers;
    }

    /**
     * Listed keys come first in the given order, then previously known keys that were not listed,
     * in their old order; for example, [a, b, c] reordered with [c] becomes [c, a, b].
     */
    public synchronized void reorderKeys(List keys) {
        List<String> previousKeys = new ArrayList<>(this.keys);
        this.keys.clear();
        for (String key : (List<String>) keys) {
            this.keys.add(key);
        }
        int length = previousKeys.size();
        for (int i = 0; i < length; i++) {
            String key = previousKeys.get(i);
            if (!keys.contains(key)) {
                this.keys.add(key);
            }
        }
    }

    public static class Registration {
        public final Class firstType;
        public final Class secondType;
        public final ResourceDecoder handler;

        public Registration(Class dataClass, Class resourceClass, ResourceDecoder handler) {
            this.firstType = dataClass;
            this.secondType = resourceClass;
            this.handler = handler;
        }

        public boolean matches(Class dataClass, Class resourceClass) {
            // The data class must be a subtype of firstType, and secondType a subtype of the
            // requested resource class.
            return this.firstType.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.secondType);
        }
    }
}
