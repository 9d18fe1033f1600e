package uz.myid.android.sdk;

public abstract class ScaleModifiers {
   /**
    * A scale of exactly 1 returns the modifier unchanged, adding no graphics layer.
    */
   public static final Modifier3 scale(Modifier3 $this$scale, float scale) {
      return scale == 1.0F ? $this$scale : GraphicsLayers.graphicsLayer$default($this$scale, 0.0F, 0.0F, scale, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null, true, null, 0L, 0L, 0, 0, null, 520187, null);
   }
}
