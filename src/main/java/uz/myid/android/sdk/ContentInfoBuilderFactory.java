/*
 * Wraps the ContentInfo.Builder constructor, taking the clip data and its source constant.
 */
package uz.myid.android.sdk;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ContentInfoBuilderFactory {
    public static ContentInfo.Builder newBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }
}
