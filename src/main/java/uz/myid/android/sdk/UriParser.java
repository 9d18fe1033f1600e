/*
 * Parses a string into an Android Uri by delegating to UriCodec.INSTANCE.
 */
package uz.myid.android.sdk;

import android.net.Uri;

public abstract class UriParser {
    public static final Uri parseUri(String value) {
        return UriCodec.INSTANCE.parse(value);
    }
}
