/*
 * Turns a Geometry value into the matching shape setter on an AnimationRef, and draws an
 * AnimationRef onto a DrawScope's current canvas and layer.
 */
package uz.myid.android.sdk;

public abstract class DrawCommands {
    
    public static final void drawContent(DrawScope $this$draw, AnimationRef frameScope) {
        frameScope.draw($this$draw.getDrawContext().getCanvas(), $this$draw.getDrawContext().getLayer());
    }

    // Offsets and sizes are two floats packed into a long: first value in the high 32 bits, second in the low 32 bits
    public static final void drawCommand(AnimationRef $this$drawCommand, Geometry command) {
        // A rect becomes a top-left offset plus a size; left 10, top 20, right 110, bottom 70
        // gives offset (10, 20) and size (100, 50).
        if (command instanceof Geometry.RectShape) {
            // Masking the low int with 4294967295L stops a negative float's sign-extended bits
            // from overwriting the high half.
            $this$drawCommand.setRectShape(
                    PackedOffset.fromBits(
                            (long) Float.floatToRawIntBits(((Geometry.RectShape) command).getRect().getLeft()) << 32
                                    | (Float.floatToRawIntBits(((Geometry.RectShape) command).getRect().getTop()) & 4294967295L)
                    ),
                    PackedSize.fromBits(
                            (long) Float.floatToRawIntBits(
                                    ((Geometry.RectShape) command).getRect().getRight() - ((Geometry.RectShape) command).getRect().getLeft()
                            ) << 32
                                    | (Float.floatToRawIntBits(
                                    ((Geometry.RectShape) command).getRect().getBottom() - ((Geometry.RectShape) command).getRect().getTop()
                            ) & 4294967295L)
                    )
            );
        } else if (command instanceof Geometry.ViewShape) {
            // A view-backed shape goes straight to setPathShape with no packing.
            $this$drawCommand.setPathShape(((Geometry.ViewShape) command).getView());
        } else if (command instanceof Geometry.PathShape) {
            // A path-backed shape wins; otherwise the rounded rect's left, top, width and height
            // are packed the same way as the rect case.
            if (((Geometry.PathShape) command).getShapeView() != null) {
                $this$drawCommand.setPathShape(((Geometry.PathShape) command).getShapeView());
            } else {
                // Only the float in the high 32 bits of the packed corner radius is passed on.
                $this$drawCommand.setRoundRectShape(PackedOffset.fromBits(
                                (long) Float.floatToRawIntBits(((Geometry.PathShape) command).getPath().getLeft()) << 32
                                        | (Float.floatToRawIntBits(((Geometry.PathShape) command).getPath().getTop()) & 4294967295L)
                        ),
                        PackedSize.fromBits(
                                (long) Float.floatToRawIntBits(((Geometry.PathShape) command).getPath().getWidth()) << 32
                                        | (Float.floatToRawIntBits(((Geometry.PathShape) command).getPath().getHeight()) & 4294967295L)
                        ),
                        Float.intBitsToFloat((int) (((Geometry.PathShape) command).getPath().getCornerRadius() >> 32)));
            }
        } else {
            // Any other Geometry subtype is handed to Unreachable.throwUnsupported.
            unnamed.Unreachable.throwUnsupported();
        }
    }
}
