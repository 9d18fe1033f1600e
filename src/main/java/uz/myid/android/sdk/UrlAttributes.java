/*
 * Constant string attribute keys for the parts of a URL (fragment, full URL, path, query and
 * scheme), each created once and shared.
 */
package uz.myid.android.sdk;

public abstract class UrlAttributes {
    public static final AttributeKey urlFragment = AttributeKey.stringKey("url.fragment");
    public static final AttributeKey urlFull = AttributeKey.stringKey("url.full");
    public static final AttributeKey urlPath = AttributeKey.stringKey("url.path");
    public static final AttributeKey urlQuery = AttributeKey.stringKey("url.query");
    public static final AttributeKey urlScheme = AttributeKey.stringKey("url.scheme");
}
