/*
 * Placement lambda that places one measured child at offset (0, 0). Mask 4 leaves the float
 * argument at its default. PainterModifier.measure uses it as the layout block.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceFunction extends Lambda implements Function1 {
  public final Placeable $placeable;

  public PlaceFunction(Placeable placeable) {
    super(1);
    this.$placeable = placeable;
  }

  public final void invoke(Placeable.PlaceableScope $this$layout) {
    Placeable.PlaceableScope.place$default($this$layout, this.$placeable, 0, 0, 0.0F, 4, null);
  }

  @Override
  public Object invoke(Object scope) {
    invoke((Placeable.PlaceableScope) scope);
    return Unit.INSTANCE;
  }
}
