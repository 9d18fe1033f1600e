/*
 * Single-callback interface: onResult receives an AnalyticsEvent4 and returns nothing.
 */
package uz.myid.android.sdk;

public interface ResultListener5 {

    void onResult(AnalyticsEvent4 event);
}
