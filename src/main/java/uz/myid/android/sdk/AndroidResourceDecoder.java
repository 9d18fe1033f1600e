/*
 * Turns android.resource URIs into pooled bitmap resources. canDecode accepts only that scheme.
 * decode first gets a Drawable holder from the UriDrawableDecoder, then converts it with
 * DrawableBitmaps.toResource at the requested size, using the shared BitmapReusePool.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class AndroidResourceDecoder implements ResourceDecoder2 {
   public final BitmapReusePool bitmapPool;
   public final UriDrawableDecoder resourceDecoder;

   public AndroidResourceDecoder(UriDrawableDecoder resourceDecoder, BitmapReusePool bitmapPool) {
      this.resourceDecoder = resourceDecoder;
      this.bitmapPool = bitmapPool;
   }

   @Override
   public boolean canDecode(Object source, DecodeOptions options) {
      // The cast throws ClassCastException for any source that is not a Uri, and the options are
      // never consulted.
      return this.isResourceUri((Uri) source, options);
   }

   @Override
   public SizedHolder decode(Object source, int width, int height, DecodeOptions options) {
      return this.decodeResource((Uri) source, width, height, options);
   }

   public SizedHolder decodeResource(Uri uri, int width, int height, DecodeOptions options) {
      SizedHolder holder = this.resourceDecoder.decode(uri, width, height, options);
      // A null holder from the inner decoder passes straight through as null, so no bitmap
      // conversion is attempted.
      return holder == null ? null : DrawableBitmaps.toResource(this.bitmapPool, (Drawable)holder.get(), width, height);
   }

   public boolean isResourceUri(Uri uri, DecodeOptions options) {
      return "android.resource".equals(uri.getScheme());
   }
}
