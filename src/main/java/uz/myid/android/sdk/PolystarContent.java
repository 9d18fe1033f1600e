/*
 * Builds an Android Path for a star or a regular polygon from animated values: point count,
 * position, rotation, outer radius and roundness, and for stars an inner radius and roundness. The
 * constructor creates one animation per property, registers each with the layer and subscribes to
 * it. Any change clears the cache flag and asks the drawable to redraw. getPath rebuilds the path
 * only after such a change, then applies the simultaneous trim paths gathered in setContents.
 * addValueCallback and resolveKeyPath send outside value overrides to the matching animation.
 */
package uz.myid.android.sdk;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class PolystarContent implements ShapeContent, ValueAnimation.Listener, KeyPathElement {
    public final ComposeContext lottieDrawable;
    public final ValueAnimation innerRadiusAnimation;
    public final ValueAnimation innerRoundnessAnimation;
    public final String name;
    public final ValueAnimation outerRadiusAnimation;
    public final ValueAnimation outerRoundnessAnimation;
    public final ValueAnimation pointsAnimation;
    public final ValueAnimation positionAnimation;
    public final ValueAnimation rotationAnimation;
    public final boolean reversed;
    public final PolystarShape.Type type;
    public final boolean hidden;
    public final Path path = new Path();
    public final PathTrimmer trimPaths = new PathTrimmer();
    /**
     * True means the cached path is current. It starts false, so the first getPath builds the
     * path, and invalidatePath clears it again.
     */
    public boolean pathInvalid = false;

    public PolystarContent(ComposeContext lottieDrawable, MeasureContinuation layer, PolystarShape shape) {
        this.lottieDrawable = lottieDrawable;
        name = shape.getName();
        type = shape.getType();
        hidden = shape.isHidden();
        reversed = shape.isReversed();
        pointsAnimation = shape.getPoints().createAnimation();
        positionAnimation = shape.getPosition().createAnimation();
        rotationAnimation = shape.getRotation().createAnimation();
        outerRadiusAnimation = shape.getOuterRadius().createAnimation();
        outerRoundnessAnimation = shape.getOuterRoundness().createAnimation();
        // Inner radius and roundness only exist for star shapes
        if (type == PolystarShape.Type.STAR) {
            innerRadiusAnimation = shape.getInnerRadius().createAnimation();
            innerRoundnessAnimation = shape.getInnerRoundness().createAnimation();
        } else {
            innerRadiusAnimation = null;
            innerRoundnessAnimation = null;
        }
        layer.addAnimation(pointsAnimation);
        layer.addAnimation(positionAnimation);
        layer.addAnimation(rotationAnimation);
        layer.addAnimation(outerRadiusAnimation);
        layer.addAnimation(outerRoundnessAnimation);
        if (type == PolystarShape.Type.STAR) {
            layer.addAnimation(innerRadiusAnimation);
            layer.addAnimation(innerRoundnessAnimation);
        }
        // Subscribing means any change to these values runs onValueChanged and so forces a
        // rebuild.
        pointsAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
        rotationAnimation.addUpdateListener(this);
        outerRadiusAnimation.addUpdateListener(this);
        outerRoundnessAnimation.addUpdateListener(this);
        if (type == PolystarShape.Type.STAR) {
            innerRadiusAnimation.addUpdateListener(this);
            innerRoundnessAnimation.addUpdateListener(this);
        }
    }

    public final void createPolygonPath() {
        double radians;
        // The point count is floored, so a fractional value such as 5.7 draws a pentagon.
        int i = (int) Math.floor(((Float) pointsAnimation.getValue()).floatValue());
        ValueAnimation valueAnimation = rotationAnimation;
        // Subtracting 90 degrees puts the first vertex straight above the center on a y-down
        // canvas. With rotation 0 and radius r, it lands at (0, -r).
        radians = Math.toRadians((valueAnimation == null ? 0.0 : ((Float) valueAnimation.getValue()).floatValue()) - 90.0);
        double d = i;
        // Roundness is stored as a percentage. For example, 50 becomes 0.5.
        float fFloatValue = ((Float) outerRoundnessAnimation.getValue()).floatValue() / 100.0f;
        float fFloatValue2 = ((Float) outerRadiusAnimation.getValue()).floatValue();
        double d2 = fFloatValue2;
        float fCos = (float) (Math.cos(radians) * d2);
        float fSin = (float) (d2 * Math.sin(radians));
        path.moveTo(fCos, fSin);
        // The step is 2π divided by the vertex count. For example, 5 points gives a 72 degree
        // step.
        double d3 = (float) (6.283185307179586d / d);
        radians += d3;
        double dCeil = Math.ceil(d);
        int i2 = 0;
        // The loop runs n times for n vertices. The last iteration lands back on the starting
        // vertex, so with 4 points the angles go from -90° through 0°, 90° and 180° to 270°.
        while (i2 < dCeil) {
            float fCos2 = (float) (Math.cos(radians) * d2);
            float fSin2 = (float) (d2 * Math.sin(radians));
            if (fFloatValue != 0.0f) {
                // Each control handle points perpendicular to its vertex's radius and is 0.25 ×
                // radius × roundness long. For example, radius 100 at 50% roundness gives handles
                // of 12.5.
                double dAtan2 = (float) (Math.atan2(fSin, fCos) - 1.5707963267948966d);
                float fCos3 = (float) Math.cos(dAtan2);
                float fSin3 = (float) Math.sin(dAtan2);
                double dAtan22 = (float) (Math.atan2(fSin2, fCos2) - 1.5707963267948966d);
                float fCos4 = (float) Math.cos(dAtan22);
                float fSin4 = (float) Math.sin(dAtan22);
                float f = 0.25f * fFloatValue2 * fFloatValue;
                path.cubicTo(fCos - (fCos3 * f), fSin - (fSin3 * f), fCos2 + (fCos4 * f), fSin2 + (f * fSin4), fCos2, fSin2);
                fSin = fSin2;
                fCos = fCos2;
            } else {
                fSin = fSin2;
                fCos = fCos2;
                path.lineTo(fCos, fSin);
            }
            radians += d3;
            i2++;
        }
        PointF pointF = (PointF) positionAnimation.getValue();
        // The shape is built around the origin and then moved to the animated position.
        path.offset(pointF.x, pointF.y);
        path.close();
    }

    /**
     * Draws a star by alternating outer and inner vertices. A fractional point count is handled as
     * a partial final point whose radius lies between the two radii.
     */
    public final void createStarPath() {
        double radians;
        float fFloatValue = ((Float) pointsAnimation.getValue()).floatValue();
        ValueAnimation valueAnimation = rotationAnimation;
        radians = Math.toRadians((valueAnimation == null ? 0.0 : ((Float) valueAnimation.getValue()).floatValue()) - 90.0);
        double d = fFloatValue;
        float f = (float) (6.283185307179586d / d);
        // Reversing negates the step, so the vertices are visited in the opposite direction.
        if (reversed) {
            f *= -1.0f;
        }
        float f2 = f / 2.0f;
        // f3 is the fractional part, 0.5 for 5.5 points. The start angle is pushed forward by (1 -
        // f3) of a half step so that the partial point fits.
        float f3 = fFloatValue - ((int) fFloatValue);
        if (f3 != 0.0f) {
            radians += (double) ((1.0f - f3) * f2);
        }
        float fFloatValue2 = ((Float) outerRadiusAnimation.getValue()).floatValue();
        float fFloatValue3 = ((Float) innerRadiusAnimation.getValue()).floatValue();
        ValueAnimation valueAnimation2 = innerRoundnessAnimation;
        float fFloatValue4 = valueAnimation2 != null ? ((Float) valueAnimation2.getValue()).floatValue() / 100.0f : 0.0f;
        ValueAnimation valueAnimation3 = outerRoundnessAnimation;
        float fFloatValue5 = valueAnimation3 != null ? ((Float) valueAnimation3.getValue()).floatValue() / 100.0f : 0.0f;
        // Radius of the last, partial point when the point count is fractional
        float partialRadius;
        float fCos;
        float fSin;
        if (f3 != 0.0f) {
            // The partial radius interpolates from inner to outer by f3. For example, outer 100,
            // inner 40 and f3 0.5 give 70.
            partialRadius = ((fFloatValue2 - fFloatValue3) * f3) + fFloatValue3;
            double d2 = partialRadius;
            fCos = (float) (Math.cos(radians) * d2);
            fSin = (float) (d2 * Math.sin(radians));
            path.moveTo(fCos, fSin);
            radians += (f * f3) / 2.0f;
        } else {
            double d3 = fFloatValue2;
            fCos = (float) (Math.cos(radians) * d3);
            fSin = (float) (d3 * Math.sin(radians));
            path.moveTo(fCos, fSin);
            radians += f2;
            partialRadius = 0.0f;
        }
        // The segment count is twice the rounded-up point count, so 5.5 points gives 12 segments.
        double dCeil = Math.ceil(d) * 2.0d;
        int i = 0;
        for (int i2 = 0; i2 < dCeil; i2++) {
            // i starts at 0, so the first segment runs to the inner radius, because the path began
            // on an outer or partial vertex.
            float f4 = i != 0 ? fFloatValue2 : fFloatValue3;
            // With a partial point, the second-to-last step uses the shortened angle and the last
            // vertex uses partialRadius. The path therefore ends where it started.
            float f5 = (partialRadius == 0.0f || i2 != dCeil - 2.0d) ? f2 : (f * f3) / 2.0f;
            if (partialRadius != 0.0f && i2 == dCeil - 1.0d) {
                f4 = partialRadius;
            }
            double d4 = f4;
            float fCos3 = (float) (Math.cos(radians) * d4);
            float fSin3 = (float) (d4 * Math.sin(radians));
            // The path curves when either roundness is non-zero and uses straight lines otherwise.
            if (fFloatValue4 != 0.0f || fFloatValue5 != 0.0f) {
                double dAtan2 = (float) (Math.atan2(fSin, fCos) - 1.5707963267948966d);
                float fCos4 = (float) Math.cos(dAtan2);
                float fSin4 = (float) Math.sin(dAtan2);
                double dAtan22 = (float) (Math.atan2(fSin3, fCos3) - 1.5707963267948966d);
                float fCos5 = (float) Math.cos(dAtan22);
                float fSin5 = (float) Math.sin(dAtan22);
                // The outgoing handle uses the radius and roundness of the vertex being left, and
                // f8 those of the vertex being reached, both scaled by 0.47829.
                f4 = (i != 0 ? fFloatValue3 : fFloatValue2) * (i != 0 ? fFloatValue4 : fFloatValue5) * 0.47829f;
                float f6 = fCos4 * f4;
                float f7 = f4 * fSin4;
                float f8 = (i != 0 ? fFloatValue2 : fFloatValue3) * (i != 0 ? fFloatValue5 : fFloatValue4) * 0.47829f;
                float f9 = fCos5 * f8;
                float f10 = f8 * fSin5;
                // With a fractional count, the first outgoing handle and the last incoming handle
                // are scaled by f3, which shrinks the curve at the partial point.
                if (f3 != 0.0f) {
                    if (i2 == 0) {
                        f6 *= f3;
                        f7 *= f3;
                    } else if (i2 == dCeil - 1.0d) {
                        f9 *= f3;
                        f10 *= f3;
                    }
                }
                path.cubicTo(fCos - f6, fSin - f7, fCos3 + f9, fSin3 + f10, fCos3, fSin3);
            } else {
                path.lineTo(fCos3, fSin3);
            }
            fCos = fCos3;
            radians += f5;
            i = i == 0 ? 1 : 0;
            fSin = fSin3;
        }
        PointF pointF = (PointF) positionAnimation.getValue();
        path.offset(pointF.x, pointF.y);
        path.close();
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List contents, List contentsAfter) {
        // Only the contents passed in the first list are scanned, and only trim paths of type
        // SIMULTANEOUSLY are collected. This object subscribes to each one, so a trim change also
        // triggers a rebuild.
        for (int i = 0; i < contents.size(); i++) {
            ContentItem content2 = (ContentItem) contents.get(i);
            if (content2 instanceof TrimPath) {
                TrimPath trimPath = (TrimPath) content2;
                if (trimPath.getType() == TrimPathShape.Type.SIMULTANEOUSLY) {
                    trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        // While the flag is set, the cached path is returned without any work.
        if (pathInvalid) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path that is still marked current.
        if (hidden) {
            pathInvalid = true;
            return path;
        }
        switch (type) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
            // Any other shape type leaves the path empty apart from the close and trims below.
            default:
                break;
        }
        path.close();
        // Trims run on the finished, closed outline.
        trimPaths.applyTrims(path);
        pathInvalid = true;
        return path;
    }

    @Override
    public void addValueCallback(Object obj, ValueNode callback) {
        ValueAnimation valueAnimation;
        // Property keys are matched by reference. For a polygon, the inner keys fall through
        // because their animations are null, and unknown keys are ignored.
        if (obj == ValueProperty.POINTS) {
            pointsAnimation.setValueCallback(callback);
            return;
        }
        if (obj == ValueProperty.ROTATION) {
            rotationAnimation.setValueCallback(callback);
            return;
        }
        if (obj == ValueProperty.POSITION) {
            positionAnimation.setValueCallback(callback);
            return;
        }
        if (obj == ValueProperty.INNER_RADIUS && (valueAnimation = innerRadiusAnimation) != null) {
            valueAnimation.setValueCallback(callback);
            return;
        }
        if (obj == ValueProperty.OUTER_RADIUS) {
            outerRadiusAnimation.setValueCallback(callback);
            return;
        }
        if (obj == ValueProperty.INNER_ROUNDNESS && (valueAnimation = innerRoundnessAnimation) != null) {
            valueAnimation.setValueCallback(callback);
        } else if (obj == ValueProperty.OUTER_ROUNDNESS) {
            outerRoundnessAnimation.setValueCallback(callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        // Passes this object as the content that matches the key path.
        KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    private void invalidatePath() {
        // Clearing the flag must come before redrawing, so that the redraw's getPath call rebuilds
        // the path.
        pathInvalid = false;
        lottieDrawable.invalidateSelf();
    }
}
