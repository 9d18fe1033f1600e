/*
 * Declares two checks on a URL string: whether it is allowed and whether it is valid.
 */
package uz.myid.android.sdk;

public interface UrlPolicy {
    boolean isAllowed(String url);

    boolean isValidUrl(String url);
}
