/*
 * Abstract base whose only method receives a Uri, a raw Map and a JSONObject.
 */
package uz.myid.android.sdk;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public abstract class DeepLinkHandler {
    public abstract void handleDeepLink(Uri uri, Map map, JSONObject json);
}
