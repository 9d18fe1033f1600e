/*
 * Builds an EngineCacheKey from all the values that describe a load: model, signature, target
 * width and height, transformations, resource and transcode classes, and options.
 */
package uz.myid.android.sdk;

import java.util.Map;

public class RequestFactory2 {

   public EngineCacheKey createRequest(
      Object model,
      DigestContributor signature,
      int width,
      int height,
      Map transformations,
      Class resourceClass,
      Class transcodeClass,
      DecodeOptions options
   ) {
      return new EngineCacheKey(model, signature, width, height, transformations, resourceClass, transcodeClass, options);
   }
}
