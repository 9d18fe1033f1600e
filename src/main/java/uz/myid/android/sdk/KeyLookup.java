/*
 * Resolves a String key to an AnalyticsBridge through a single lookup method.
 */
package uz.myid.android.sdk;

public interface KeyLookup {
    AnalyticsBridge lookup(String key);
}
