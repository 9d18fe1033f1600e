/*
 * Turns an in-app image layer's action into a RequestFactory, then runs that factory's create
 * against a ContainerHost to get an InAppActionResult. createResult wraps the mapping and the
 * create call in a producer and passes it to PrefsRunner.runOrDefault together with a fallback
 * result. Mapping and creation therefore happen only when that producer is invoked. handlerHost is
 * stored and read through its accessors, but mapAction never uses it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import cloud.mindbox.mobile_sdk.inapp.domain.models.Layer;

import kotlin.jvm.functions.Function0;

import unnamed.UnsupportedThrower;

public final class ImageLayerActionMapper {
   public ContainerHost handlerHost;

   /**
    * Static entry to mapAction, called by the local ResultProducer class.
    */
   public static final RequestFactory access$mapAction(ImageLayerActionMapper mapper, Layer.ImageLayer.Action action) {
      return mapper.mapAction(action);
   }

   public final RequestFactory mapAction(Layer.ImageLayer.Action action) {
      if (action instanceof Layer.ImageLayer.Action.RedirectUrlAction) {
         Layer.ImageLayer.Action.RedirectUrlAction redirectAction = (Layer.ImageLayer.Action.RedirectUrlAction) action;
         return new RedirectUrlExecutor(redirectAction.getUrl(), redirectAction.getPayload());
      }
      if (action instanceof Layer.ImageLayer.Action.PushPermissionAction) {
         return new PushPermissionExecutor(((Layer.ImageLayer.Action.PushPermissionAction) action).getPayload());
      }
      // Action types other than the two handled above go to throwUnsupported; the null below is
      // returned only if that call comes back.
      UnsupportedThrower.throwUnsupported();
      return null;
   }

   public final ContainerHost getHandlerHost() {
      return this.handlerHost;
   }

   public final InAppActionResult createResult(final Layer.ImageLayer.Action action, final ContainerHost containerHost) {
      final class ResultProducer extends Lambda implements Function0 {
         public ResultProducer() {
            super(0);
         }

         @Override
         public final InAppActionResult invoke() {
            return ImageLayerActionMapper.access$mapAction(ImageLayerActionMapper.this, action).create(containerHost);
         }
      }
      // The fallback is built before runOrDefault runs. Its argument 8 is a Kotlin default mask
      // that leaves the fourth constructor parameter at its default.
      return (InAppActionResult) PrefsRunner.INSTANCE.runOrDefault(new InAppActionResult("", "", true, null, 8, null), new ResultProducer());
   }

   public final void setHandlerHost(ContainerHost handlerHost) {
      this.handlerHost = handlerHost;
   }
}
