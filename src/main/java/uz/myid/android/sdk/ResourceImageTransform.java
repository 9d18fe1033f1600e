/*
 * Image transformation that produces a result from the source through DrawableResources.obtain and
 * the stored Resources.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;

public class ResourceImageTransform implements ImageTransformation {
   public final Resources resources;

   public ResourceImageTransform(Resources resources) {
      // Rejects a null Resources when the object is built, rather than when transform is called.
      this.resources = (Resources)Preconditions.checkNotNull(resources);
   }

   @Override
   public SizedHolder transform(SizedHolder source, DecodeOptions options) {
      // The decode options are ignored.
      return DrawableResources.obtain(this.resources, source);
   }
}
