/*
 * Layout modifier node that sizes its one child to a fraction of the incoming maximum width,
 * height or both. measure turns the incoming spec into fixed constraints and measures the child
 * through itemSource.findById. It then reports a layout the size of the child, whose placement
 * step puts the child at the origin. The orientation and fraction fields are mutable and are read
 * on every measure.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public final class FractionalSizeModifier extends Modifier3.Node implements LayoutModifier {
    public FillDirection orientation;
    public float fraction;

    public void setOrientation(FillDirection value) {
        this.orientation = value;
    }

    public void setFraction(float value) {
        this.fraction = value;
    }

    public FractionalSizeModifier(FillDirection orientation, float fraction) {
        this.orientation = orientation;
        this.fraction = fraction;
    }

    @Override
    public GridLayoutInfo measure(LayoutProvider layoutProvider, ItemSource itemSource, long measurableSpec) {
        int minWidth;
        int maxWidth;
        // Width is fixed only when the spec bounds it and orientation is not Vertical. With max
        // 400, min 0 and fraction 0.5, round(200) gives 200 as both min and max. A min of 250
        // raises that to 250, and fraction 1.5 gives 600, which is capped to 400. Otherwise the
        // incoming width bounds pass through unchanged.
        if (Constraints.hasBoundedWidth(measurableSpec) && this.orientation != FillDirection.Vertical) {
            int widthEstimate = Math.round((float) Constraints.getMaxWidth(measurableSpec) * this.fraction);
            int lowerWidth = Constraints.getMinWidth(measurableSpec);
            int upperWidth = Constraints.getMaxWidth(measurableSpec);
            widthEstimate = widthEstimate < lowerWidth ? lowerWidth : widthEstimate;
            minWidth = widthEstimate <= upperWidth ? widthEstimate : upperWidth;
            maxWidth = minWidth;
        } else {
            minWidth = Constraints.getMinWidth(measurableSpec);
            maxWidth = Constraints.getMaxWidth(measurableSpec);
        }
        int minHeight;
        int maxHeight;
        // Height follows the same rule, and is left as given when orientation is Horizontal or
        // height is unbounded.
        if (Constraints.hasBoundedHeight(measurableSpec) && this.orientation != FillDirection.Horizontal) {
            int heightEstimate = Math.round((float) Constraints.getMaxHeight(measurableSpec) * this.fraction);
            int lowerHeight = Constraints.getMinHeight(measurableSpec);
            int upperHeight = Constraints.getMaxHeight(measurableSpec);
            heightEstimate = heightEstimate < lowerHeight ? lowerHeight : heightEstimate;
            minHeight = heightEstimate <= upperHeight ? heightEstimate : upperHeight;
            maxHeight = minHeight;
        } else {
            minHeight = Constraints.getMinHeight(measurableSpec);
            maxHeight = Constraints.getMaxHeight(measurableSpec);
        }
        Placeable placeable = itemSource.findById(DpFactory.create(minWidth, maxWidth, minHeight, maxHeight));
        return LayoutProvider.layout(layoutProvider, placeable.getWidth(), placeable.getHeight(), null, scope -> placeChild(placeable, scope), 4, null);
    }

    public static Unit placeChild(Placeable placeable, Placeable.PlaceableScope scope) {
        Placeable.PlaceableScope.place(scope, placeable, 0, 0, 0.0f, 4, null);
        return Unit.INSTANCE;
    }
}
