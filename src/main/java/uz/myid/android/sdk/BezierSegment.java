/*
 * Mutable holder for one Bézier segment: two control points and an end vertex. Each is a PointF
 * that the setters overwrite in place and the getters return directly, so a caller who changes a
 * returned point changes the segment.
 */
package uz.myid.android.sdk;

import android.graphics.PointF;

public class BezierSegment {
    public final PointF control1;
    public final PointF control2;
    public final PointF vertex;

    public BezierSegment() {
        control1 = new PointF();
        control2 = new PointF();
        vertex = new PointF();
    }

    public PointF getControl1() {
        return control1;
    }

    public PointF getControl2() {
        return control2;
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setControl1(float x, float y) {
        control1.set(x, y);
    }

    public void setControl2(float x, float y) {
        control2.set(x, y);
    }

    public void setVertex(float x, float y) {
        vertex.set(x, y);
    }

    @Override
    public String toString() {
        // Prints each pair with two decimals, vertex first, for example v=1.00,2.50 followed by
        // both control points.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x, vertex.y,
                control1.x, control1.y,
                control2.x, control2.y);
    }

    /**
     * Keeps the given PointF references, so the caller and the segment share and can mutate the
     * same points.
     */
    public BezierSegment(PointF control1, PointF control2, PointF vertex) {
        this.control1 = control1;
        this.control2 = control2;
        this.vertex = vertex;
    }
}
