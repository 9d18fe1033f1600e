/*
 * Contract with one method that takes a params object and ImageRequestOptions and returns an
 * untyped result.
 */
package uz.myid.android.sdk;

public interface EventProcessor {
    Object process(Object params, ImageRequestOptions request);
}
