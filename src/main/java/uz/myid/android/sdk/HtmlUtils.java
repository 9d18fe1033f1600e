/*
 * Static pass-throughs to android.text.Html.fromHtml, with and without an image getter and tag
 * handler, routed through the nested HtmlImpl class; flags reach the platform unchanged.
 */
package uz.myid.android.sdk;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlUtils {
    public static Spanned fromHtml(String html, int flags) {
        return HtmlImpl.fromHtml(html, flags);
    }

    public static Spanned fromHtmlWithImages(String html, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return HtmlImpl.fromHtmlWithImages(html, flags, imageGetter, tagHandler);
    }

    public static abstract class HtmlImpl {
        public static Spanned fromHtml(String html, int flags) {
            // These int-flag overloads of Html.fromHtml exist from API level 24 onward.
            return Html.fromHtml(html, flags);
        }

        public static Spanned fromHtmlWithImages(String html, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
            return Html.fromHtml(html, flags, imageGetter, tagHandler);
        }
    }
}
